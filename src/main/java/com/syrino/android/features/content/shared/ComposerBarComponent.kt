package com.syrino.android.features.content.shared

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.syrino.android.R
import com.syrino.android.features.media.attachments.MediaAttachmentComposite
import com.syrino.android.features.media.attachments.MediaAttachmentModel
import com.syrino.android.ui.components.todo.base.BaseComponent

/** The bar where a message is written: what is typed goes into the model's draft. */
class ComposerBarComponent(model: ComposerBarModel) : BaseComponent<ComposerBarComponent, ComposerBarModel>(model) {

    override val layoutResource: Int get() = R.layout.component_composer_bar

    val input: EditText get() = rootView.findViewById(R.id.composer_input)

    /** The picture, video or file the draft carries. */
    val attachmentComponent = MediaAttachmentComposite(MediaAttachmentModel())

    /** Whether the attached video's controls show. */
    var isShowingVideoControls = false
        private set

    /** The bar is busy while a file uploads. */
    fun toggleUploadProgress(show: Boolean) = showSpinner(show)

    fun toggleVideoControls(show: Boolean) {
        isShowingVideoControls = show
    }

    fun focus() = input.requestFocus()

    /** Shows the draft as it is now. */
    fun refreshComposerState() = render()

    override fun onInitializeLayout(view: View) {
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = model.draft.updateContent(s.toString())
        })
    }

    override fun onPopulateView() {
        input.hint = model.hintText.get(rootView.context)
        if (input.text.toString() != model.draft.text) input.setText(model.draft.text)
    }
}
