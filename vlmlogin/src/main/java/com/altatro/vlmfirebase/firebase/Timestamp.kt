package com.altatro.vlmfirebase.firebase

import com.google.firebase.firestore.FieldValue
import java.util.Date

/**
 * The Date that a server timestamp stands for: the time of the write, taken now.
 */
fun FieldValue.timestamptoDate(): Date = Date()
