/*
 * Draws a ChatAttributionModel in two steps. onRenderLayout sets the timestamp's visibility and
 * the text shadow, and onPopulateView fills in the avatar, name and time. A tap on the root view
 * passes the model's member to its click handler.
 */
package com.syrino.android.features.chat.component.detail

import android.view.View
import android.widget.TextView
import com.syrino.android.R
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.views.AvatarView

/** Shows a [ChatAttributionModel]. */
class ChatAttributionComponent(model: ChatAttributionModel) : BaseComponent<ChatAttributionComponent, ChatAttributionModel>(model) {

    override val layoutResource: Int get() = R.layout.component_chat_attribution

    /**
     * Each access looks the view up again in rootView; nothing is cached.
     */
    private val avatarView: AvatarView get() = rootView.findViewById(R.id.chat_attribution_avatar)
    private val nameView: TextView get() = rootView.findViewById(R.id.chat_attribution_name)
    private val timestampView: TextView get() = rootView.findViewById(R.id.chat_attribution_timestamp)

    override fun onInitializeLayout(view: View) {
        // The handler is read when the tap happens, and a null handler makes the tap do nothing.
        view.setOnClickListener { model.onUserProfileClickHandler?.accept(model.member) }
    }

    override fun onRenderLayout() {
        timestampView.visibility = if (model.hasTimestamp) View.VISIBLE else View.GONE
        // A radius of 4 draws the shadow 1 pixel below the text, and 0 removes it.
        val shadow = if (model.hasShadow) 4f else 0f
        listOf(nameView, timestampView).forEach { it.setShadowLayer(shadow, 0f, 1f, 0x80000000.toInt()) }
    }

    override fun onPopulateView() {
        avatarView.setAvatarUrl(model.member.avatarUrl)
        nameView.text = model.member.fullName
        timestampView.text = model.timestamp
    }
}
