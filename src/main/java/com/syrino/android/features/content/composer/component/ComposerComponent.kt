/*
 * Links the post composer's text field to its model's draft. A watcher set up when the layout is
 * initialized copies typed text into draftPost. Each populate writes the draft's text back into
 * the field, but only when the two differ.
 */
package com.syrino.android.features.content.composer.component

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import app.ui.dispatch.SwitchedFunction0
import com.syrino.android.R
import com.syrino.android.databinding.ComposerComponentBinding
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.components.todo.base.BaseComponent

/** The post composer: what is typed goes into the draft; uploads it starts answer while [subscriptionContext] is active. */
class ComposerComponent(model: ComposerComponentModel, var subscriptionContext: SubscriptionHandler? = null) :
    BaseComponent<ComposerComponent, ComposerComponentModel>(model) {

    override val layoutResource: Int get() = R.layout.composer_component

    val input: EditText get() = binding().contentEditText

    /**
     * Each call builds the binding again through SwitchedFunction0 and casts it, so a result of
     * another type throws ClassCastException.
     */
    fun binding() = SwitchedFunction0(this, 10)() as ComposerComponentBinding

    override fun onInitializeLayout(view: View) {
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // The whole text is copied on every edit, so the draft always matches the field.
            override fun afterTextChanged(s: Editable?) = model.draftPost.updateContent(s.toString())
        })
    }

    override fun onPopulateView() {
        // setText moves the cursor and fires the watcher again, so skipping it when the texts
        // already match leaves typing undisturbed.
        if (input.text.toString() != model.draftPost.text) input.setText(model.draftPost.text)
    }
}
