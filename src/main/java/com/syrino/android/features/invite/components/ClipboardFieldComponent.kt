/*
 * Builds a TextView in code inside the frame layout at setup and copies the model's text on each
 * tap. The shown text is set only when the view is populated, but a tap reads the model at that
 * moment, so the two can differ after the model changes.
 */
package com.syrino.android.features.invite.components

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.syrino.android.R
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A field showing a text to copy (an invite link); a tap copies it to the clipboard.
 */
class ClipboardFieldComponent(model: ClipboardFieldModel) : BaseComponent<ClipboardFieldComponent, ClipboardFieldComponent.ClipboardFieldModel>(model)
{
    override val layoutResource: Int get() = R.layout.component_frame

    /**
     * This is set in onInitializeLayout, so reading it before then throws.
     */
    private lateinit var field: TextView

    override fun onInitializeLayout(view: View)
    {
        field = TextView(view.context).also { (view as ViewGroup).addView(it) }
        field.setOnClickListener {
            val clipboard = it.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The copied text also serves as the clip's label.
            clipboard.setPrimaryClip(ClipData.newPlainText(model.textToCopy, model.textToCopy))
        }
    }

    override fun onPopulateView()
    {
        field.text = model.textToCopy
    }

    class ClipboardFieldModel : BaseComponentModel<ClipboardFieldModel>()
    {
        var textToCopy: String = ""
    }
}
