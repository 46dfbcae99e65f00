package com.syrino.android.contexts

import android.content.Context

/**
 * Something that can name the context its views live in, when it has one.
 */
interface ContextResolver {
    val viewContext: Context?
}
