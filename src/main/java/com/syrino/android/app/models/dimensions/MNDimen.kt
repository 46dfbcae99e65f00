package com.syrino.android.app.models.dimensions

import com.syrino.android.TechDebt
import android.content.Context
import android.view.ViewGroup
import java.io.Serializable

/**
 * A size for a view, resolved when laid out: a fixed number of pixels, a dimension resource, or
 * match/wrap parent.
 */
sealed class MNDimen : Serializable
{
    abstract fun toPixels(context: Context): Int

    /** The size in pixels (resources read through the app's context when [context] is null). */
    fun get(context: Context?): Int = toPixels(context ?: TechDebt.context)

    private data class Pixels(val pixels: Int) : MNDimen()
    {
        override fun toPixels(context: Context) = pixels
    }

    private data class Resource(val resId: Int) : MNDimen()
    {
        override fun toPixels(context: Context) = context.resources.getDimensionPixelSize(resId)
    }

    companion object
    {
        @JvmField val ZERO: MNDimen = Pixels(0)
        @JvmField val MATCH_PARENT: MNDimen = Pixels(ViewGroup.LayoutParams.MATCH_PARENT)
        @JvmField val WRAP_CONTENT: MNDimen = Pixels(ViewGroup.LayoutParams.WRAP_CONTENT)


        @JvmStatic
        fun fromDimensionRes(resId: Int): MNDimen = Resource(resId)
    }
}
