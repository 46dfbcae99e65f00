/*
 * Adds one text view to the inflated card layout and fills it with the attached file's name.
 */
package com.syrino.android.features.media.attachments.file

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.syrino.android.R
import com.syrino.android.ui.components.todo.base.BaseComponent

/** An attached file's card: its name. */
class FileAttachmentComponent(model: FileAttachmentModel) : BaseComponent<FileAttachmentComponent, FileAttachmentModel>(model) {

    override val layoutResource: Int get() = R.layout.component_file_attachment

    private lateinit var text: TextView

    override fun onInitializeLayout(view: View) {
        // The layout's root must be a ViewGroup, or this cast fails. Because text is lateinit,
        // this step has to run before onPopulateView.
        text = TextView(view.context).also { (view as ViewGroup).addView(it) }
    }

    override fun onPopulateView() {
        text.text = model.fileAttachment.fileName
    }
}
