/*
 * Puts a plain EditText into the frame layout and keeps it in step with a LegacyEditModel: enabled
 * state on render, text on populate; editText exists only after onInitializeLayout.
 */
package com.syrino.android.ui.components

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.syrino.android.R
import com.syrino.android.ui.components.todo.base.BaseComponent

/** A [LegacyEditModel]'s text field. */
class LegacyEditComponent(model: LegacyEditModel) : BaseComponent<LegacyEditComponent, LegacyEditModel>(model) {

    override val layoutResource: Int get() = R.layout.component_frame

    lateinit var editText: EditText
        private set

    fun requestFocus() = editText.requestFocus()

    fun invokeClickListener(hadFocus: Boolean) {
        model.clickListener?.invoke(hadFocus)
    }

    override fun onInitializeLayout(view: View) {
        editText = EditText(view.context).also { (view as ViewGroup).addView(it) }
    }

    override fun onRenderLayout() {
        editText.isEnabled = model.isEnabled
    }

    override fun onPopulateView() {
        // Writes only when the text differs, so a populate pass after the user typed that same
        // value does not reset the cursor.
        if (editText.text.toString() != model.text) editText.setText(model.text)
    }
}
