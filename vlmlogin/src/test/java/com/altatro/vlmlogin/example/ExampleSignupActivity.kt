/*
 * Shows the sign-up screens in one Compose content keyed by the page state. Each screen gets next
 * and back lambdas that move the page by one, and the screens from MBTI on also get exit. Every
 * answer lives in a mutableStateOf field of the activity, so it persists across page changes.
 * signIn turns these states into the two profiles, stores them on the view model and starts
 * runSignin. Both the exit button and the last page's continue call signIn.
 */
package com.altatro.vlmlogin.example

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.lifecycleScope
import com.altatro.vlmlogin.signUp.SignupBirthday
import com.altatro.vlmlogin.signUp.SignupGender
import com.altatro.vlmlogin.signUp.SignupNickName
import com.altatro.vlmlogin.signUp.SignupOptionBloodType
import com.altatro.vlmlogin.signUp.SignupOptionBody
import com.altatro.vlmlogin.signUp.SignupOptionCharacter
import com.altatro.vlmlogin.signUp.SignupOptionDrinking
import com.altatro.vlmlogin.signUp.SignupOptionHeight
import com.altatro.vlmlogin.signUp.SignupOptionHobby
import com.altatro.vlmlogin.signUp.SignupOptionIntro
import com.altatro.vlmlogin.signUp.SignupOptionJob
import com.altatro.vlmlogin.signUp.SignupOptionMBTItype
import com.altatro.vlmlogin.signUp.SignupOptionMajor
import com.altatro.vlmlogin.signUp.SignupOptionReligion
import com.altatro.vlmlogin.signUp.SignupOptionSchool
import com.altatro.vlmlogin.signUp.SignupOptionSelfIntroduce
import com.altatro.vlmlogin.signUp.SignupOptionSmoke
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch

/**
 * A caller's sign-up: the signed-in user goes through the sign-up screens one after another, and
 * the last one (or "보상 없이 로그인" on any optional screen) writes the profile with runSignin.
 */
@OptIn(ExperimentalAnimationApi::class, ExperimentalCoroutinesApi::class)
class ExampleSignupActivity : ComponentActivity() {
    val viewModel: ExampleUserViewModel by viewModels()
    /**
     * Public so tests can wait on it; 0 is the nickname screen, and any index past 15 shows the
     * self-introduction screen.
     */
    val page = mutableIntStateOf(0)
    private val nickName = mutableStateOf("")
    private val gender = mutableStateOf("")
    private val birthday = mutableStateOf("")
    /**
     * Starts as four X letters rather than empty; signIn stores this value if the MBTI screen
     * leaves it unchanged.
     */
    private val mbti = mutableStateOf("XXXX")
    private val drinking = mutableStateOf("")
    private val smoking = mutableStateOf("")
    private val religion = mutableStateOf("")
    private val bloodType = mutableStateOf("")
    private val body = mutableStateOf("")
    private val height = mutableStateOf("")
    private val hobby = mutableStateOf("")
    private val job = mutableStateOf("")
    private val major = mutableStateOf("")
    private val school = mutableStateOf("")
    private val character = mutableStateOf(HashSet<String>())
    private val introduction = mutableStateOf("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The uid is read at creation, so the user must be signed in before the activity starts.
        // Otherwise userFid is an empty string.
        viewModel.userFid = FirebaseAuth.getInstance().currentUser?.uid ?: ""
        // Each change of page.intValue recomposes Screen with the new index.
        setContent { Screen(page.intValue) }
    }

    @Composable
    private fun Screen(index: Int) {
        // The lambdas capture index, so each screen moves relative to the page it was built for.
        val next = { page.intValue = index + 1 }
        val back = { page.intValue = index - 1 }
        val exit = ::signIn
        // A fresh length state per page, shared by the text screens that take it; remember(index)
        // resets it to 0 on every page change.
        val length = remember(index) { mutableStateOf(0) }
        // Index 16 and any higher index fall to the else branch, whose continue calls signIn
        // instead of moving on.
        when (index) {
            0 -> SignupNickName(nickName, length, nextPage = next)
            1 -> SignupGender(gender, backPage = back, nextPage = next)
            2 -> SignupBirthday(birthday, length, backPage = back, nextPage = next)
            3 -> SignupOptionIntro(backPage = back, nextPage = next)
            4 -> SignupOptionMBTItype(mbti, exit = exit, backPage = back, nextPage = next)
            5 -> SignupOptionDrinking(drinking, exit = exit, backPage = back, nextPage = next)
            6 -> SignupOptionSmoke(smoking, exit = exit, backPage = back, nextPage = next)
            7 -> SignupOptionReligion(religion, exit = exit, backPage = back, nextPage = next)
            8 -> SignupOptionBloodType(bloodType, exit = exit, backPage = back, nextPage = next)
            9 -> SignupOptionBody(body, exit = exit, backPage = back, nextPage = next)
            10 -> SignupOptionHeight(height, length, exit = exit, backPage = back, nextPage = next)
            11 -> SignupOptionHobby(hobby, length, exit = exit, backPage = back, nextPage = next)
            12 -> SignupOptionJob(job, length, exit = exit, backPage = back, nextPage = next)
            13 -> SignupOptionMajor(major, length, exit = exit, backPage = back, nextPage = next)
            14 -> SignupOptionSchool(school, length, exit = exit, backPage = back, nextPage = next)
            15 -> SignupOptionCharacter(personalityCheckSet = character, exit = exit, backPage = back, nextPage = next)
            else -> SignupOptionSelfIntroduce(introduction, length, exit = exit, backPage = back, nextPage = exit)
        }
    }

    private fun signIn() {
        val fid = viewModel.userFid
        // A user without an email gives an empty eid.
        val eid = FirebaseAuth.getInstance().currentUser?.email ?: ""
        // Gender becomes 1 for one specific option string and 2 for anything else, including no
        // choice. Height becomes 0 when it does not parse. Characters are stored as a sorted list,
        // so their order does not depend on set iteration.
        viewModel.setUserBasicData(
            ExampleProfile(
                eid, fid, if (gender.value == "\ub0a8\uc131") 1 else 2, nickName.value, mbti.value, drinking.value,
                smoking.value, religion.value, bloodType.value, body.value, height.value.toIntOrNull() ?: 0, hobby.value,
                job.value, major.value, school.value, character.value.sorted(), introduction.value
            )
        )
        // The birthday goes only into the private profile.
        viewModel.setUserPrivateData(ExamplePrivateProfile(eid, fid, birthday.value))
        // Dispatchers.Main runs after the posted profile values have landed in the LiveData.
        lifecycleScope.launch(Dispatchers.Main) { viewModel.runSignin(this@ExampleSignupActivity, viewModel) }
    }
}
