package com.syrino.android.features.chat.fragments

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.ui.components.AvatarBarComponent
import com.syrino.android.app.navigation.commands.NavigateToChat
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.json.chat.ConversationData
import com.syrino.android.features.chat.data.Conversations
import com.syrino.android.utils.sendNavigationCommand
import timber.log.Timber
import com.syrino.android.ui.fragments.MBFragment

/** Picking the members of a conversation ([selectedMembers]). Shows its title. */
class ConversationMemberFragment : MBFragment() {
    override val screenTitle get() = R.string.router_members_title

    val selectedMembers: MutableList<MemberData> = mutableListOf()

    val avatarBar = AvatarBarComponent()

    /** The bar of the chosen members' avatars, under the name the dispatchers use. */
    val presenceBar: AvatarBarComponent get() = avatarBar

    /** The network's members a chat can be started with, as the search term finds them. */
    val chatStartMembers = ChatStartMembers()

    inner class ChatStartMembers {
        val members: MutableList<MemberData> = mutableListOf()

        fun setSearchTerm(term: String) = NetworkPresenter.getSpaceAllMembers(this@ConversationMemberFragment, Network.current().id, 1, PAGE_SIZE,
            null, term, null, MNConsumer { page -> members.clear(); members += page.items }, null)
    }

    fun handleSelectAction(member: MemberData) {
        selectedMembers += member
    }

    /** Opens the conversation of the picked members that already exists ([data]); a failed fetch is logged. */
    fun openConversation(data: ConversationData) {
        Conversations.getOrFetch(this, data.id, null, MNConsumer { sendNavigationCommand(NavigateToChat(it)) },
            MNConsumer { Timber.e("Could not open conversation ${data.id}: ${it.message}") })
    }

    /** The list of the members offered. */
    val adapter = com.syrino.android.ui.components.recycler.ComponentAdapter(emptyList())

    /** A tapped avatar in the bar of chosen members takes that member out of the conversation. */
    fun handleAvatarClick(person: com.syrino.android.data.json.PersonTinyData?) {
        selectedMembers.removeAll { it.id == person?.id }
    }

    fun handleDeselectAction(member: MemberData) {
        selectedMembers.removeAll { it.id == member.id }
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
