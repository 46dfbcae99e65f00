/*
 * Adds one TextView to the toast layout and fills it with the model's message on each populate;
 * the TextView exists only after onInitializeLayout, so populate must follow it.
 */
package com.syrino.android.ui.components

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.syrino.android.R
import com.syrino.android.ui.components.todo.base.BaseComponent

/** Shows a [ToastModel]'s message. */
class ToastComponent(model: ToastModel) : BaseComponent<ToastComponent, ToastModel>(model) {

    override val layoutResource: Int get() = R.layout.component_toast

    private lateinit var text: TextView

    override fun onInitializeLayout(view: View) {
        text = TextView(view.context).also { (view as ViewGroup).addView(it) }
    }

    override fun onPopulateView() {
        text.text = model.message
    }
}
