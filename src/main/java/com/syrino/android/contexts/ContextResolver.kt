package com.syrino.android.contexts

import android.content.Context
import com.syrino.android.TechDebt

/**
 * Something that can name the context its views live in, when it has one.
 */
interface ContextResolver {
    val viewContext: Context?

    /** The size in pixels of dimension resource [res]; 0 without a context. */
    fun resolveDimen(res: Int): Int = viewContext?.resources?.getDimensionPixelSize(res) ?: 0

    /** Colour resource [res] as ARGB, from the view's context or else the application's. */
    fun resolveColor(res: Int): Int = (viewContext ?: TechDebt.context).getColor(res)

    /** String resource [res] (formatted with [args]), from the view's context or else the application's. */
    fun resolveString(res: Int, vararg args: Any?): String =
        viewContext?.getString(res, *args) ?: TechDebt.resolveString(res, *args)
}
