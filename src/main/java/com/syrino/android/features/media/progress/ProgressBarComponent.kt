/*
 * Shows a model's percentage as a horizontal bar. The bar is built in code and added to the
 * inflated layout, then set from the model on each populate.
 */
package com.syrino.android.features.media.progress

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.syrino.android.R
import com.syrino.android.ui.components.todo.base.BaseComponent

/** A horizontal bar filled to the model's progress. */
class ProgressBarComponent(model: ProgressBarModel) : BaseComponent<ProgressBarComponent, ProgressBarModel>(model) {

    override val layoutResource: Int get() = R.layout.component_progress_bar

    private lateinit var bar: ProgressBar

    override fun onInitializeLayout(view: View) {
        // A max of 100 matches the model's 0 to 100 range, so a progress of 40 fills 40% of the
        // bar.
        bar = ProgressBar(view.context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
        (view as ViewGroup).addView(bar)
    }

    override fun onPopulateView() {
        bar.progress = model.currentProgress
    }
}
