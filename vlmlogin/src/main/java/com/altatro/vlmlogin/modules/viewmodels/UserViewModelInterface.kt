/*
 * Minimal view-model contract: a user fid and LiveData holding the public profile.
 */
package com.altatro.vlmlogin.modules.viewmodels

import androidx.lifecycle.MutableLiveData
import com.altatro.vlmlogin.data.UserPrivate
import com.altatro.vlmlogin.data.UserPublic

interface UserViewModelInterface<userPublic: UserPublic, userPrivate: UserPrivate> {
    var userFid: String
    var userBasicData: MutableLiveData<userPublic>
}
