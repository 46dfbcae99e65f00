/*
 * Draws a ChatSeparatorModel: onRenderLayout sets the timestamp's visibility and shadow, and
 * onPopulateView sets its text.
 */
package com.syrino.android.features.chat.component.detail

import android.view.View
import android.widget.TextView
import com.syrino.android.R
import com.syrino.android.ui.components.todo.base.BaseComponent

/** Shows a [ChatSeparatorModel]. */
class ChatSeparatorComponent(model: ChatSeparatorModel) : BaseComponent<ChatSeparatorComponent, ChatSeparatorModel>(model) {

    override val layoutResource: Int get() = R.layout.component_chat_separator

    private val timestampView: TextView get() = rootView.findViewById(R.id.chat_separator_timestamp)

    override fun onRenderLayout() {
        timestampView.visibility = if (model.hasTimestamp) View.VISIBLE else View.GONE
        // The shadow uses radius 4 when hasShadow and 0 otherwise, which draws no shadow.
        timestampView.setShadowLayer(if (model.hasShadow) 4f else 0f, 0f, 1f, 0x80000000.toInt())
    }

    override fun onPopulateView() {
        timestampView.text = model.timestamp
    }
}
