// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore, not served): an in-memory database
// of documents by path. Writes happen at the call and return real Tasks; Task and snapshot listeners run
// on the main looper, as on a device.
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import java.lang.reflect.Modifier
import java.util.Date

class FirebaseFirestore private constructor() {
    private val documents = LinkedHashMap<String, Map<String, Any?>>()
    private val watches = ArrayList<Watch>()
    private val mainThread = Handler(Looper.getMainLooper())

    fun collection(collectionPath: String) = CollectionReference(this, normalize(collectionPath))

    /** Runs every write of the batch, or none of them when one fails. */
    fun runBatch(batchFunction: (WriteBatch) -> Unit): Task<Void> = write {
        WriteBatch().also(batchFunction).writes.forEach { it() }
    }

    @Synchronized
    internal fun write(change: () -> Unit): Task<Void> {
        val before = LinkedHashMap(documents)
        try {
            change()
        } catch (e: Exception) {
            documents.clear()
            documents.putAll(before)
            return Tasks.forException(e)
        }
        watches.forEach { it.refresh() }
        return Tasks.forResult(null)
    }

    @Synchronized
    internal fun read(path: String) = documents[path]

    @Synchronized
    internal fun store(path: String, fields: Map<String, Any?>?) {
        if (fields == null) documents.remove(path) else documents[path] = fields
    }

    @Synchronized
    internal fun inCollection(collectionPath: String) =
        documents.filterKeys { it.substringBeforeLast('/') == collectionPath }.toList()

    @Synchronized
    internal fun watch(query: Query, listener: (QuerySnapshot?, FirebaseFirestoreException?) -> Unit): ListenerRegistration {
        val watch = Watch(query, listener)
        watches += watch
        watch.refresh()
        return ListenerRegistration { synchronized(this) { watches -= watch } }
    }

    internal fun snapshotOf(matches: List<Pair<String, Map<String, Any?>>>) =
        QuerySnapshot(matches.map { DocumentSnapshot(DocumentReference(this, it.first), it.second) })

    private inner class Watch(val query: Query, val listener: (QuerySnapshot?, FirebaseFirestoreException?) -> Unit) {
        private var last: List<Pair<String, Map<String, Any?>>>? = null

        fun refresh() {
            val matches = query.matches()
            if (matches == last) return
            last = matches
            val snapshot = snapshotOf(matches)
            mainThread.post { if (synchronized(this@FirebaseFirestore) { this in watches }) listener(snapshot, null) }
        }
    }

    companion object {
        private val shared by lazy { FirebaseFirestore() }

        @JvmStatic
        fun getInstance(): FirebaseFirestore = shared
    }
}

internal fun normalize(path: String) = path.split('/').filter { it.isNotEmpty() }.joinToString("/")

open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val collectionPath: String,
    private val filters: List<(Map<String, Any?>) -> Boolean> = emptyList()
) {
    fun whereEqualTo(field: String, value: Any?) =
        Query(firestore, collectionPath, filters + { it.containsKey(field) && it[field] == storable(value) })

    fun whereGreaterThan(field: String, value: Any) =
        Query(firestore, collectionPath, filters + { compare(it[field], storable(value)) > 0 })

    fun get(): Task<QuerySnapshot> =
        Tasks.forResult(firestore.snapshotOf(matches()))

    /** Fires with the current matches, then again each time they change, until removed. */
    fun addSnapshotListener(listener: (QuerySnapshot?, FirebaseFirestoreException?) -> Unit) =
        firestore.watch(this, listener)

    internal fun matches() = firestore.inCollection(collectionPath).filter { doc -> filters.all { it(doc.second) } }

    private fun compare(stored: Any?, value: Any?): Int = when {
        stored is Number && value is Number -> stored.toDouble().compareTo(value.toDouble())
        stored is Date && value is Date -> stored.compareTo(value)
        stored is String && value is String -> stored.compareTo(value)
        else -> -1
    }
}

class CollectionReference internal constructor(firestore: FirebaseFirestore, path: String) : Query(firestore, path) {
    init {
        require(path.split('/').size % 2 == 1) { "Invalid collection reference. Collection references must have an odd number of segments, but $path has ${path.split('/').size}" }
    }

    val id: String get() = collectionPath.substringAfterLast('/')
    val path: String get() = collectionPath

    /**
     * This stub checks no segment count. Firestore throws IllegalArgumentException when the
     * resulting document path has an odd number of segments, as document("a/b") on users would
     * give.
     */
    fun document(documentPath: String) = DocumentReference(firestore, "$collectionPath/${normalize(documentPath)}")

    fun document() = document((1..20).map { ID_CHARS.random() }.joinToString(""))

    private companion object {
        const val ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    }
}

class DocumentReference internal constructor(private val firestore: FirebaseFirestore, val path: String) {
    val id: String get() = path.substringAfterLast('/')

    fun collection(collectionPath: String) = CollectionReference(firestore, "$path/${normalize(collectionPath)}")

    fun get(): Task<DocumentSnapshot> = Tasks.forResult(DocumentSnapshot(this, firestore.read(path)))

    fun set(data: Any): Task<Void> = firestore.write { put(data, null) }

    fun set(data: Any, options: SetOptions): Task<Void> = firestore.write { put(data, options) }

    fun update(field: String, value: Any?): Task<Void> = firestore.write {
        val fields = firestore.read(path) ?: throw FirebaseFirestoreException("NOT_FOUND: No document to update: $path")
        firestore.store(path, fields + (field to storable(value)))
    }

    fun delete(): Task<Void> = firestore.write { firestore.store(path, null) }

    /** A merge keeps the stored fields that the data does not carry. */
    internal fun put(data: Any, options: SetOptions?) {
        val fields = toFields(data)
        // The merge here is shallow: a nested map in the data replaces the stored one whole.
        // Firestore's SetOptions.merge() merges nested map fields key by key.
        firestore.store(path, if (options != null) (firestore.read(path) ?: emptyMap()) + fields else fields)
    }
}

class WriteBatch internal constructor() {
    internal val writes = ArrayList<() -> Unit>()

    fun set(documentRef: DocumentReference, data: Any, options: SetOptions) = apply {
        writes += { documentRef.put(data, options) }
    }
}

class SetOptions private constructor() {
    companion object {
        @JvmStatic
        fun merge() = SetOptions()
    }
}

/** serverTimestamp() is written as the time of the write. */
class FieldValue private constructor() {
    companion object {
        @JvmStatic
        fun serverTimestamp() = FieldValue()
    }
}

fun interface ListenerRegistration {
    fun remove()
}

class FirebaseFirestoreException(message: String) : FirebaseException(message)

class FirebaseFirestoreSettings private constructor() {
    class Builder {
        fun build() = FirebaseFirestoreSettings()
    }
}

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>) : Iterable<DocumentSnapshot> {
    override fun iterator() = documents.iterator()
}

class DocumentSnapshot internal constructor(val reference: DocumentReference, private val fields: Map<String, Any?>?) {
    val id: String get() = reference.id
    /**
     * Date fields come back as java.util.Date here, whereas Firestore's getData() returns them as
     * com.google.firebase.Timestamp.
     */
    val data: Map<String, Any?>? get() = fields

    fun exists() = fields != null

    /** Fills a class with a no-argument constructor through its setters; an interface has none. */
    fun <T> toObject(valueType: Class<T>): T? {
        val values = fields ?: return null
        val instance = try {
            valueType.getDeclaredConstructor().newInstance()
        } catch (e: NoSuchMethodException) {
            throw RuntimeException("Class ${valueType.name} does not define a no-argument constructor.")
        }
        // Only one-argument setters are filled here, and a stored map is passed unconverted.
        // Firestore's toObject also fills public fields and turns a map into a nested custom
        // class.
        valueType.methods.filter { it.name.startsWith("set") && it.parameterCount == 1 }.forEach {
            val key = propertyName(it.name)
            if (key in values) it.invoke(instance, convert(values[key], it.parameterTypes[0]))
        }
        return instance
    }
}

private fun propertyName(accessor: String) =
    accessor.removePrefix(if (accessor.startsWith("is")) "is" else accessor.take(3)).replaceFirstChar { it.lowercase() }

private fun convert(value: Any?, type: Class<*>): Any? = when {
    value == null && type.isPrimitive -> java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(type, 1), 0)
    value !is Number -> value
    type == Int::class.javaPrimitiveType || type == Int::class.javaObjectType -> value.toInt()
    type == Long::class.javaPrimitiveType || type == Long::class.javaObjectType -> value.toLong()
    type == Double::class.javaPrimitiveType || type == Double::class.javaObjectType -> value.toDouble()
    type == Float::class.javaPrimitiveType || type == Float::class.javaObjectType -> value.toFloat()
    else -> value
}

private fun toFields(data: Any): Map<String, Any?> =
    if (data is Map<*, *>) data.entries.associate { it.key.toString() to storable(it.value) }
    else data.javaClass.methods.filter {
        it.parameterCount == 0 && it.declaringClass != Any::class.java && !Modifier.isStatic(it.modifiers) &&
            ((it.name.startsWith("get") && it.name.length > 3) || (it.name.startsWith("is") && it.returnType == Boolean::class.javaPrimitiveType))
    }.associate { propertyName(it.name) to storable(it.invoke(data)) }

/** Numbers are kept as Long or Double, as Firestore keeps them. */
private fun storable(value: Any?): Any? = when (value) {
    null, is String, is Boolean, is Long, is Double, is Date -> value
    is FieldValue -> Date()
    is Int, is Short, is Byte -> (value as Number).toLong()
    is Float -> value.toDouble()
    is Enum<*> -> value.name
    is Iterable<*> -> value.map(::storable)
    is Array<*> -> value.map(::storable)
    else -> toFields(value)
}
