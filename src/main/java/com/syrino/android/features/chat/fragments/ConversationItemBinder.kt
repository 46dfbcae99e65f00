/*
 * Wraps another ComponentBinder so that each chat message sits in a container that can also show a
 * separator and an attribution header above it. createComponent stores a HeaderContainer, built
 * around the wrapped binder's component, as the container's data tag. populateComponent reads that
 * tag back, so only components made here can be populated here. Each bind strips the three
 * children and re-adds only those needed, comparing the message's sender and time gap with the
 * item one position earlier. The wrapped binder then fills in the message itself.
 */
package com.syrino.android.features.chat.fragments

import com.syrino.android.R
import com.syrino.android.app.managers.AppConfig
import com.syrino.android.data.models.shared.Avatar
import com.syrino.android.features.chat.component.detail.ChatAttributionComponent
import com.syrino.android.features.chat.component.detail.ChatSeparatorModel
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.ui.components.ContainerComponent
import com.syrino.android.ui.components.ContainerModel
import com.syrino.android.ui.components.recycler.ComponentBinder
import com.syrino.android.ui.components.todo.base.BaseComponent

class ConversationItemBinder(
    val fragment: LegacyBaseConversationDetailFragment,
    val originalBinder: ComponentBinder,
) : ComponentBinder
{
    // The cast runs before delegating, so data that is not a Conversation throws instead of
    // yielding false.
    override fun canBind(data: Any?): Boolean
        = originalBinder.canBind(data as Conversation)
    override fun toString(): String = originalBinder.toString()

    override fun createComponent(): BaseComponent<*, *>
    {
        return ContainerComponent(ContainerModel()).apply {
            val container = model
            container.setOnClickHandler(LegacyConversationHandler(fragment, 15))
            container.setDataTag(LegacyBaseConversationDetailFragment.HeaderContainer(originalBinder.createComponent()))
        }
    }

    override fun populateComponent(inputComponent: BaseComponent<*, *>, inputData: Any?)
    {
        val data = inputData as Conversation
        val index = fragment.conversation.getItemPosition(data)
        // The item at index - 1 is the neighbour compared against; the item at position 0 has none
        // and always gets both timestamp and attribution.
        val nextItem = when(index)
        {
            0 -> null
            else -> fragment.conversation.getItem(index - 1)
        }
        val headerContainer = inputComponent.model.dataTag as LegacyBaseConversationDetailFragment.HeaderContainer
        val chatComponent = headerContainer.chatMessageComponent
        val container = inputComponent as ContainerComponent
        // Containers are reused across binds, so all three children are removed first; otherwise a
        // header from an earlier bind could remain.
        container.removeChild(headerContainer.attributionComponent)
        container.removeChild(headerContainer.separatorComponent)
        container.removeChild(chatComponent)
        // The gap is the neighbour's age minus this message's age, in seconds: a neighbour 600 s
        // old and a message 100 s old give 500.
        val timeGap = when(nextItem)
        {
            null -> 0L
            else -> nextItem.messageData.ageInSeconds - data.messageData.ageInSeconds
        }
        // A different sender always gets attribution, plus a timestamp when the gap exceeds the
        // separator setting. The same sender gets both above that setting, attribution alone above
        // the set-gap setting, and nothing otherwise. With settings of 300 and 60, a same-sender
        // gap of 120 gives ATTRIBUTION and a gap of 30 gives null.
        val separatorType = when(nextItem)
        {
            null -> SeparatorType.TIMESTAMP_AND_ATTRIBUTION
            else ->
            {
                when
                {
                    nextItem.messageData.user.id != data.messageData.user.id ->
                    {
                        when
                        {
                            timeGap > AppConfig.getChatSeparatorSeconds() -> SeparatorType.TIMESTAMP_AND_ATTRIBUTION
                            else -> SeparatorType.ATTRIBUTION
                        }
                    }
                    timeGap > AppConfig.getChatSeparatorSeconds() -> SeparatorType.TIMESTAMP_AND_ATTRIBUTION
                    timeGap > AppConfig.getChatSetGapSeconds() -> SeparatorType.ATTRIBUTION
                    else -> null
                }
            }
        }

        val attributionComponent = headerContainer.attributionComponent
        val separatorComponent = headerContainer.separatorComponent
        when(separatorType)
        {
            SeparatorType.TIMESTAMP_AND_ATTRIBUTION ->
            {
                (separatorComponent.model as ChatSeparatorModel).apply {
                    hasShadow = fragment.shouldShowElevation()
                    hasTimestamp = fragment.shouldShowTimestamps()
                    timestamp = data.messageData.createdAt
                }

                bindAttribution(attributionComponent, data)
                // Adding the separator before the attribution keeps it on top.
                container.addChild(separatorComponent)
                container.addChild(attributionComponent)
            }
            SeparatorType.ATTRIBUTION ->
            {
                bindAttribution(attributionComponent, data)
                container.addChild(attributionComponent)
            }
            null -> Unit
        }

        originalBinder.populateComponent(chatComponent, data)
        when(separatorType)
        {
            // Messages without a header get the spacing_xs margin; headed ones get a margin chosen
            // by whether the message type is text.
            null -> chatComponent.withTopMarginRes(R.dimen.spacing_xs)
            else ->
            {
                when(data.messageData.type)
                {
                    "text" -> chatComponent.withTopMarginRes(R.dimen.chat_message_text_top_margin)
                    else -> chatComponent.withTopMarginRes(R.dimen.chat_message_top_margin)
                }
            }
        }

        container.addChild(chatComponent)
        container.renderAndPopulate()
    }

    private fun bindAttribution(component: ChatAttributionComponent, data: Conversation)
    {
        val model = component.model
        model.onUserProfileClickHandler = LegacyConversationHandler(fragment, 16)
        model.hasShadow = fragment.shouldShowElevation()
        model.hasTimestamp = fragment.shouldShowTimestamps()
        model.timestamp = data.messageData.createdAt
        model.member = data.messageData.user
        model.updateTrackingMode = when
        {
            // Live-space is tested first, so a chat that is both live-space and private gets
            // BLOCKED_ONLY.
            fragment.conversation.isLiveSpaceChat() -> Avatar.UpdateTrackingMode.BLOCKED_ONLY
            fragment.conversation.isPrivateChat() -> Avatar.UpdateTrackingMode.ALL_STATUS
            else -> Avatar.UpdateTrackingMode.PRESENCE_ONLY
        }
    }
}
