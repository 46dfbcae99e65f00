package com.syrino.android.presenters.utils

/**
 * Small collection helpers for API levels that lack them.
 */
object HackUtil
{
    @JvmStatic
    fun <K, V> getOrDefault(map: Map<K, V>, key: K, defaultValue: V): V =
        if (map.containsKey(key)) map[key] ?: defaultValue else defaultValue

    // Null for an empty list.
    @JvmStatic
    fun <T> last(list: List<T>): T? = list.lastOrNull()
}
