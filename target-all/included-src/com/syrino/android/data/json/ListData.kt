package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A page of a list as the server sends it: the items and whether more pages follow.
 */
class ListData<T>(
    @JvmField @SerializedName("items") var items: MutableList<T> = mutableListOf(),
    @SerializedName("has_more") var hasMore: Boolean = false,
) : Serializable
{
    fun hasMoreItems(): Boolean = hasMore

    fun size(): Int = items.size

    fun isEmpty(): Boolean = items.isEmpty()

    fun isNotEmpty(): Boolean = items.isNotEmpty()

    fun firstOrDefault(fallback: T): T = items.firstOrNull() ?: fallback
}
