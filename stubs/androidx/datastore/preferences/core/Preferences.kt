// Stand-in for AndroidX DataStore (androidx.datastore:datastore-preferences-core): typed key-value
// preferences, their store and file format.
package androidx.datastore.preferences.core

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.EOFException
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

abstract class Preferences internal constructor() {
    class Key<T>(val name: String) {
        override fun equals(other: Any?): Boolean = other is Key<*> && other.name == name
        override fun hashCode(): Int = name.hashCode()
        override fun toString(): String = name
    }

    abstract operator fun <T> contains(key: Key<T>): Boolean
    abstract operator fun <T> get(key: Key<T>): T?
    abstract fun asMap(): Map<Key<*>, Any>

    fun toMutablePreferences(): MutablePreferences = MutablePreferences(LinkedHashMap(asMap()))
}

class MutablePreferences internal constructor(
    internal val preferencesMap: MutableMap<Preferences.Key<*>, Any> = LinkedHashMap(),
) : Preferences() {
    override fun <T> contains(key: Key<T>): Boolean = preferencesMap.containsKey(key)

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: Key<T>): T? = preferencesMap[key] as T?

    override fun asMap(): Map<Key<*>, Any> = HashMap(preferencesMap)

    operator fun <T> set(key: Key<T>, value: T) {
        if (value == null) remove(key) else preferencesMap[key] = if (value is Set<*>) HashSet(value) else value
    }

    fun <T> remove(key: Key<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return preferencesMap.remove(key) as T?
    }

    fun clear() = preferencesMap.clear()

    override fun equals(other: Any?): Boolean = other is MutablePreferences && other.preferencesMap == preferencesMap
    override fun hashCode(): Int = preferencesMap.hashCode()
    override fun toString(): String = preferencesMap.entries.joinToString(", ", "{", "}") { "${it.key.name} = ${it.value}" }
}

fun emptyPreferences(): Preferences = MutablePreferences()


suspend fun DataStore<Preferences>.edit(transform: suspend (MutablePreferences) -> Unit): Preferences =
    updateData { it.toMutablePreferences().apply { transform(this) } }

/** Writes each entry as its name, a type tag and the value. */
object PreferencesSerializer : Serializer<Preferences> {
    const val fileExtension = "preferences_pb"

    override val defaultValue: Preferences get() = emptyPreferences()

    override suspend fun readFrom(input: InputStream): Preferences {
        val data = DataInputStream(input)
        val preferences = MutablePreferences()
        try {
            val count = try { data.readInt() } catch (e: EOFException) { return preferences }
            repeat(count) {
                val key = Preferences.Key<Any>(data.readUTF())
                preferences.preferencesMap[key] = when (val tag = data.readByte().toInt()) {
                    0 -> data.readBoolean()
                    1 -> data.readInt()
                    2 -> data.readLong()
                    3 -> data.readFloat()
                    4 -> data.readDouble()
                    5 -> data.readUTF()
                    6 -> HashSet<String>().apply { repeat(data.readInt()) { add(data.readUTF()) } }
                    else -> throw CorruptionException("Unknown value type $tag for ${key.name}")
                }
            }
        } catch (e: EOFException) {
            throw CorruptionException("Unable to parse preferences.", e)
        }
        return preferences
    }

    override suspend fun writeTo(t: Preferences, output: OutputStream) {
        val data = DataOutputStream(output)
        val entries = t.asMap()
        data.writeInt(entries.size)
        for ((key, value) in entries) {
            data.writeUTF(key.name)
            when (value) {
                is Boolean -> { data.writeByte(0); data.writeBoolean(value) }
                is Int -> { data.writeByte(1); data.writeInt(value) }
                is Long -> { data.writeByte(2); data.writeLong(value) }
                is Float -> { data.writeByte(3); data.writeFloat(value) }
                is Double -> { data.writeByte(4); data.writeDouble(value) }
                is String -> { data.writeByte(5); data.writeUTF(value) }
                is Set<*> -> {
                    data.writeByte(6)
                    data.writeInt(value.size)
                    value.forEach { data.writeUTF(it as String) }
                }
                else -> throw IllegalStateException("PreferencesSerializer does not support type: ${value.javaClass.name}")
            }
        }
        data.flush()
    }
}

object PreferenceDataStoreFactory {
    fun create(
        scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
        produceFile: () -> File,
    ): DataStore<Preferences> = DataStoreFactory.create(PreferencesSerializer, scope) {
        val file = produceFile()
        check(file.extension == PreferencesSerializer.fileExtension) {
            "File extension for file: $file does not match required extension for Preferences file: " +
                PreferencesSerializer.fileExtension
        }
        file
    }
}
