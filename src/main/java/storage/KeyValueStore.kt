package storage

/** Custom keys and their values, kept for a crash report session. */
class KeyValueStore {
    @JvmField
    val a = HashMap<Any, Any>()
}
