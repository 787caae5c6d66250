/*
 * Profile types and view model for the example sign-up. ExampleProfile and ExamplePrivateProfile
 * implement UserPublic and UserPrivate with a default for every field, so each can be built empty.
 * ExampleUserViewModel binds the two as UserViewModel's type arguments, and ExampleSignupActivity
 * fills both from its screen states.
 */
package com.altatro.vlmlogin.example

import com.altatro.vlmlogin.data.UserPrivate
import com.altatro.vlmlogin.data.UserPublic
import com.altatro.vlmlogin.modules.viewmodels.UserViewModel

/** The public profile that sign-up fills in (user_basic/{fid}). */
data class ExampleProfile(
    override var eid: String = "",
    override var fid: String = "",
    override var gender: Int = 0,
    var nickname: String = "",
    var mbti: String = "",
    var drinking: String = "",
    var smoking: String = "",
    var religion: String = "",
    var bloodType: String = "",
    var body: String = "",
    var height: Int = 0,
    var hobby: String = "",
    var job: String = "",
    var major: String = "",
    var school: String = "",
    var character: List<String> = emptyList(),
    var introduction: String = ""
) : UserPublic

/** The private profile (user_basic/{fid}/user_private/user_private). */
data class ExamplePrivateProfile(
    override var eid: String = "",
    override var fid: String = "",
    var birthday: String = ""
) : UserPrivate

class ExampleUserViewModel : UserViewModel<ExampleProfile, ExamplePrivateProfile>()
