/*
 * Extends UserViewModelInterface without adding members. It only redeclares userFid and
 * userBasicData as overrides, with the same types and generic bounds.
 */
package com.altatro.vlmlogin.modules.viewmodels

import androidx.lifecycle.MutableLiveData
import com.altatro.vlmlogin.data.UserPrivate
import com.altatro.vlmlogin.data.UserPublic

open interface FakeUserViewModel<userPublic: UserPublic, userPrivate: UserPrivate> : UserViewModelInterface<userPublic, userPrivate> {
    override var userFid: String
    override var userBasicData: MutableLiveData<userPublic>
}
