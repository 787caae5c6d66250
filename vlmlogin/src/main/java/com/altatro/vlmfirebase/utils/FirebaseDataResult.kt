package com.altatro.vlmfirebase.utils

/**
 * The outcome of a Firebase read: the data, or the exception that stopped it.
 */
sealed class FirebaseDataResult<out T> {
    data class Success<out T>(val data: T) : FirebaseDataResult<T>()
    /**
     * Error holds Nothing, so it fits a result of any T.
     */
    data class Error(val exception: Exception) : FirebaseDataResult<Nothing>()
}
