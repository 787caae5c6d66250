/*
 * Contract for a user's public record: eid and fid strings plus an integer gender.
 */
package com.altatro.vlmlogin.data

interface UserPublic {
    var eid: String
    var fid: String
    var gender: Int
}
