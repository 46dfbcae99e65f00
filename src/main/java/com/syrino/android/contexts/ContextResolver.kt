package com.syrino.android.contexts

import android.content.Context

/**
 * Something that can name the context its views live in, when it has one.
 */
interface ContextResolver {
    val viewContext: Context?

    /** The size in pixels of dimension resource [res]; 0 without a context. */
    fun resolveDimen(res: Int): Int = viewContext?.resources?.getDimensionPixelSize(res) ?: 0
}
