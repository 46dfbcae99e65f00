/*
 * Shows the conversations that Conversations holds, in rows built in code, and keeps them current.
 * Once the view exists, the adapter shows what is already held. It then fetches the next page and
 * redraws when that ends, and redraws again on every change of Conversations.updates. Reaching the
 * bottom of the list asks for one more page. The adapter keeps a copy taken from
 * Conversations.all, so rows change only when show is called.
 */
package com.syrino.android.features.chat.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.FetchNextConversationResultLambda
import app.dispatch2.ActionSwitch
import app.chat.async.LoadMorePageLambda
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.ui.utils.DialogUtil
import com.syrino.android.app.component.searchbar.SearchBarComponent
import com.syrino.android.app.component.searchbar.SearchBarModel
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigateToChat
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.Conversations
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.utils.sendNavigationCommand
import kotlinx.coroutines.launch

/**
 * The user's conversations, newest page first as the server pages them: each row shows the
 * conversation's title and latest message, and opens the chat when tapped.
 */
class ConversationListFragment : MBFragment(), SubscriptionHandler {

    /** Whether the search bar is shown in place of the title's actions. */
    var isSearchShown = false
        private set

    private val adapter = ConversationAdapter()

    val searchBarComponent = SearchBarComponent(SearchBarModel())

    override val isSubscriptionActive: Boolean get() = isAdded

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).also { recycler ->
            recycler.layoutManager = LinearLayoutManager(requireContext())
            recycler.adapter = adapter
            // The end of the list loads the next page.
            recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // canScrollVertically(1) is false once the list is at its bottom, and
                    // onScrolled runs on every scroll callback. Each callback there launches a
                    // page load that is handed showConversations to redraw the rows.
                    if (!recyclerView.canScrollVertically(1)) lifecycleScope.launch { LoadMorePageLambda { showConversations() }() }
                }
            })
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Conversations already held appear at once, before any page arrives.
        adapter.show(Conversations.all)
        viewLifecycleOwner.lifecycleScope.launch {
            // A successful fetch redraws the rows, and a failure is shown in an error dialog.
            FetchNextConversationResultLambda(MNAction { showConversations() }, MNConsumer { DialogUtil.showError(it, ActionSwitch(6)) })
        }
        // A StateFlow gives its current value to a new collector, so this runs once at start and
        // then after each forceUpdate. Collection stops with the view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launch { Conversations.updates.collect { adapter.show(Conversations.all) } }
    }

    /** Shows the app's conversations as they are now. */
    fun showConversations() = adapter.show(Conversations.all)

    /** Opens the members a chat can be started with, found by [term]. */
    fun showMemberList(term: String) {
        val fragment = ConversationMemberFragment()
        FragmentNavigator.showFragment(fragment)
        // The term is set on the member screen after it is handed to the navigator.
        fragment.chatStartMembers.setSearchTerm(term)
    }

    fun toggleSearch(show: Boolean) {
        isSearchShown = show
    }

    private class ConversationAdapter : RecyclerView.Adapter<ConversationAdapter.Row>() {
        private var conversations: List<Conversation> = emptyList()

        /**
         * The row keeps both text views, so binding needs no view lookups.
         */
        class Row(val title: TextView, val lastMessage: TextView, layout: LinearLayout) : RecyclerView.ViewHolder(layout)

        fun show(items: List<Conversation>) {
            conversations = items
            // Every row is bound again, since the old and new lists are not compared.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
            val layout = LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }
            val title = TextView(parent.context).also(layout::addView)
            val lastMessage = TextView(parent.context).also(layout::addView)
            return Row(title, lastMessage, layout)
        }

        override fun onBindViewHolder(holder: Row, position: Int) {
            val conversation = conversations[position]
            holder.title.text = conversation.data.title
            // Conversation.lastMessage falls back to the server's latest message and then to an
            // empty message, so this text is never read from a null.
            holder.lastMessage.text = conversation.lastMessage.text
            // The listener is set on every bind, so a recycled row opens the conversation it now
            // shows.
            holder.itemView.setOnClickListener { sendNavigationCommand(NavigateToChat(conversation)) }
        }

        override fun getItemCount(): Int = conversations.size
    }
}
