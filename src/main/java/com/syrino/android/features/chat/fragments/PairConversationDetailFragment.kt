package com.syrino.android.features.chat.fragments

import android.os.Bundle
import app.actions.MultiActionLambda
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.PersonThinData
import com.syrino.android.data.json.PersonTinyData
import com.syrino.android.data.json.chat.ConversationData
import com.syrino.android.data.models.Person
import com.syrino.android.data.models.User
import com.syrino.android.features.chat.api.events.PrivateChatEvent
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.ConversationType
import com.syrino.android.features.chat.data.Conversations
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/**
 * The screen of a conversation between members. It opens on the conversation in its arguments
 * ([ARG_CONVERSATION]), with the composer focused when [ARG_INPUT_FOCUSED] says so.
 */
class PairConversationDetailFragment : LegacyBaseConversationDetailFragment() {

    var isInputFocused = false
        private set

    /** Nothing can be sent: the user or another member of the conversation has private chat off. */
    var isPrivateChatBlocked = false
        private set

    /** Unread messages below what the list shows; null when unknown. */
    var unreadCount: Int? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        @Suppress("DEPRECATION")
        (arguments?.getSerializable(ARG_CONVERSATION) as Conversation?)?.let { conversation = it }
        isInputFocused = arguments?.getBoolean(ARG_INPUT_FOCUSED) ?: false
        refreshPrivateChatState()
        // Private chat events update the member's flag, then the state (MultiActionLambda's last kind).
        lifecycleScope.launch { MBApplication.eventBus.events.filterIsInstance<PrivateChatEvent>().collect { MultiActionLambda(this@PairConversationDetailFragment, 28)(it) } }
    }

    fun refreshPrivateChatState() {
        val user = User.current()
        isPrivateChatBlocked = !user.userData.privateChatEnabled ||
            conversation.data.users.any { it != null && it.id != user.id && !conversation.isPrivateChatEnabled(it.id) }
    }

    companion object {
        const val ARG_CONVERSATION = "conversation"
        const val ARG_INPUT_FOCUSED = "input_focused"

        /** Makes the screen of [conversation] and hands it to [onCreated]. */
        @JvmStatic
        fun beginCreate(
            conversation: Conversation,
            inputFocused: Boolean,
            onCreated: MNConsumer<in PairConversationDetailFragment>,
        ) {
            val fragment = PairConversationDetailFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(ARG_CONVERSATION, conversation)
                putBoolean(ARG_INPUT_FOCUSED, inputFocused)
            }
            onCreated.accept(fragment)
        }

        /** Opens a conversation not created on the server yet (its id is -1), with its members. */
        @JvmStatic
        fun launchForPartialConversation(data: ConversationData) {
            val conversation = Conversation(data.id, ConversationType.PAIR_CONVERSATION).also { it.data = data }
            beginCreate(conversation, true) { it.show() }
        }

        /** Opens the user's conversation with [member]: the known one, or a new one of the two. */
        @JvmStatic
        fun launchForMember(member: PersonTinyData) {
            val known = Conversations.all.firstOrNull { conversation ->
                !conversation.isThread && conversation.data.users.map { it?.id }.toSet() == setOf(member.id, User.current().id)
            }
            if (known != null) {
                beginCreate(known, false) { it.show() }
                return
            }
            val users = listOf(PersonThinData(member.id, member.firstName, member.lastName, member.avatarUrl), User.current().toPersonThin())
            launchForPartialConversation(ConversationData(users = users, memberCount = users.size))
        }

        @JvmStatic
        fun launchForMember(member: Person) =
            launchForMember(PersonTinyData(member.id, member.firstName, member.lastName, member.avatarUrl))

        /** The unread count changed; the floating badge shows while it is above 0. */
        @JvmStatic
        fun onCountUpdated(fragment: PairConversationDetailFragment, count: Int?) {
            fragment.unreadCount = count
            fragment.shouldShowFloatingBadge = (count ?: 0) > 0
        }
    }
}
