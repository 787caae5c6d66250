// Stand-in for Cloud Storage for Firebase (com.google.firebase:firebase-storage, not served): files kept
// in memory by path, with real Tasks whose listeners run on the main looper.
package com.google.firebase.storage

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseStorage private constructor() {
    internal val files = LinkedHashMap<String, ByteArray>()

    val reference: StorageReference get() = StorageReference(this, "")

    companion object {
        private val shared by lazy { FirebaseStorage() }

        @JvmStatic
        fun getInstance(): FirebaseStorage = shared
    }
}

class StorageReference internal constructor(private val storage: FirebaseStorage, val path: String) {
    val name: String get() = path.substringAfterLast('/')

    fun child(pathString: String) =
        StorageReference(storage, (path.split('/') + pathString.split('/')).filter { it.isNotEmpty() }.joinToString("/"))

    fun putBytes(bytes: ByteArray): Task<StorageReference> {
        synchronized(storage) { storage.files[path] = bytes.copyOf() }
        return Tasks.forResult(this)
    }

    /** The files directly under this path, by name. */
    fun listAll(): Task<ListResult> = synchronized(storage) {
        // Subfolders are not listed, unlike Firebase, which returns them as prefixes.
        val names = storage.files.keys.filter { it.substringBeforeLast('/', "") == path }.sorted()
        Tasks.forResult(ListResult(names.map { StorageReference(storage, it) }))
    }
}

class ListResult internal constructor(val items: List<StorageReference>)
