/*
 * Binds an EditText to its model: typing, focus and keyboard actions go back to the model's
 * listeners, and each populate shows the left message as the field's error.
 */
package com.syrino.android.app.component.edit

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNTriResponder
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.ui.components.todo.base.BaseComponent

/** A text field showing an [EditModel]: what is typed becomes the model's input text. */
class EditComponent(model: EditModel) : BaseComponent<EditComponent, EditModel>(model) {

    override val layoutResource: Int get() = R.layout.component_edit

    override fun onInitializeLayout(view: View) {
        (view as EditText).setText(model.inputText.get(this))
        view.hint = model.hint.get(this)
        // Added after setText, so the initial text does not reach the listeners.
        view.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The model is updated before its listener is called, so the listener reads the
                // new input text.
                model.inputText = MNString.fromString(s?.toString())
                model.onTextChanged?.accept(model, s?.toString())
            }
        })
        view.setOnFocusChangeListener { _, focus -> model.onFocusChanged?.accept(model, focus) }
        // A missing handler or any answer other than true returns false, which leaves the
        // keyboard's default action to run.
        @Suppress("UNCHECKED_CAST")
        view.setOnEditorActionListener { _, id, event -> (model.onEditorAction as MNTriResponder<Any?, Any?, Any?, Any>?)?.accept(model, id, event) == true }
    }

    /**
     * An empty message clears the error rather than showing an empty one.
     */
    override fun onPopulateView() {
        (rootView as EditText).error = model.leftMessageText.get(this).ifEmpty { null }
        if (model.hasFocus) rootView.requestFocus()
    }
}
