package com.syrino.android.data.contracts

/**
 * A list that is loaded page by page and read by index.
 */
interface IndexablePageableModel<T>
{
    val items: List<T>

    // Whether another page can be loaded.
    val hasNext: Boolean

    fun size(): Int = items.size

    fun isEmpty(): Boolean = items.isEmpty()

    fun isNotEmpty(): Boolean = items.isNotEmpty()

    operator fun get(index: Int): T = items[index]
}
