/*
 * Base for the link cards. Subclasses pick the layout and whether the card is small; this class
 * adds one text view to that layout, caps its lines and fills it from the model's link.
 */
package com.syrino.android.features.media.attachments.link

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.syrino.android.ui.components.todo.base.BaseComponent

/** An embedded link's card in [layoutResource]: its title, and under it (unless small) its address. */
abstract class LinkAttachmentComponent<C : LinkAttachmentComponent<C, M>, M : LinkAttachmentModel<M>>(
    model: M,
    override val layoutResource: Int,
    private val small: Boolean,
) : BaseComponent<C, M>(model) {

    private lateinit var text: TextView

    override fun onInitializeLayout(view: View) {
        text = TextView(view.context).also { (view as ViewGroup).addView(it) }
    }

    override fun onRenderLayout() {
        text.maxLines = if (small) 1 else 3
    }

    override fun onPopulateView() {
        val link = model.attachment
        // A default card shows the title, then the address on the next line, within three lines. A
        // small card keeps only the title, on one line.
        text.text = if (small) link.title else "${link.title}\n${link.url}"
    }
}
