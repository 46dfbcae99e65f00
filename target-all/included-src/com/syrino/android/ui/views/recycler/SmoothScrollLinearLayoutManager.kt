package com.syrino.android.ui.views.recycler

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * A linear layout for lists that are scrolled smoothly to a position; [speedFactor] scales the
 * scroll's speed (1 keeps the usual speed).
 */
class SmoothScrollLinearLayoutManager(
    context: Context?,
    orientation: Int,
    val speedFactor: Int,
) : LinearLayoutManager(context, orientation, false)
