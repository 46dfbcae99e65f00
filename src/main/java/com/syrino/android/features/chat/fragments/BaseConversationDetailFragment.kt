package com.syrino.android.features.chat.fragments

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.ui.fragments.MBFragment
import kotlinx.coroutines.CoroutineScope

/**
 * The base of the screens that show one conversation: the conversation, the list its messages
 * show in, and the badge that floats over the list (titled [floatingBadgeTitle]).
 */
abstract class BaseConversationDetailFragment : MBFragment() {

    lateinit var conversation: Conversation

    /** The list of messages, once the view is made. */
    var messagesRecycler: RecyclerView? = null

    /** The scope of the fragment's view; null while there is no view. */
    val scope: CoroutineScope? get() = if (view != null) viewLifecycleOwner.lifecycleScope else null

    /** String resource of the floating badge's title. */
    var floatingBadgeTitle: Int = 0

    var shouldShowFloatingBadge = false

    /** Brings the message at [position] into the list's view; [smooth] asks for an animated scroll. */
    fun scrollToPosition(position: Int, smooth: Boolean) {
        val recycler = messagesRecycler ?: return
        if (smooth) recycler.smoothScrollToPosition(position) else recycler.scrollToPosition(position)
    }
}
