package com.syrino.android.features.feed.components.polls

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.syrino.android.databinding.ComponentPollHotColdBinding

/** A hot/cold poll's chart in [view], with the marker line over its marked bar. */
class PollHotColdComponent(view: View) {
    private val binding = ComponentPollHotColdBinding.bind(view)
    private val constraintSet = ConstraintSet().apply { clone(binding.root) }

    fun binding() = binding

    fun constraintSet() = constraintSet
}
