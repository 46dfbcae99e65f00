package com.syrino.android.ui.utils

import android.view.View

/**
 * Shows and hides groups of views.
 */
object ViewHelper {
    @JvmStatic
    fun showViews(vararg views: View?) {
        views.forEach { it?.visibility = View.VISIBLE }
    }

    @JvmStatic
    fun hideViews(vararg views: View?) {
        views.forEach { it?.visibility = View.GONE }
    }

    /** Shows [views] when [show] is true, else takes them out of the layout. */
    @JvmStatic
    fun toggleViews(show: Boolean, vararg views: View?) {
        if (show) showViews(*views) else hideViews(*views)
    }
}
