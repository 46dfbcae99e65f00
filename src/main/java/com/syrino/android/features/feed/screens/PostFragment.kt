package com.syrino.android.features.feed.screens

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.runtime.mutableStateOf
import app.consumers.FeedRefreshAfterPost
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.PostData
import com.syrino.android.features.content.shared.data.DraftQuickPost
import com.syrino.android.ui.dialogs.BaseContainerDialog
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.utils.DialogUtil
import lorlero.QuickPostConsumer

/**
 * The screen where a quick post is written: it edits the [draft] in its arguments.
 */
class PostFragment : MBFragment() {

    /** The comment bar was asked for, so the prompt that hid it is dismissed. */
    var mDismissed = false

    val draft: DraftQuickPost by lazy {
        arguments?.getSerializable(ARG_DRAFT) as DraftQuickPost? ?: DraftQuickPost.create()
    }

    /** While true, changes of the draft leave the toolbar as it is. */
    var suppressToolbarUpdates = false

    val toolbarComponent = com.syrino.android.features.content.composer.toolbar.ComposerToolbarComponent()

    /** The texts that "make it better" rewrote, the latest last, for its undo. */
    val makeItBetterHistory = mutableListOf<String>()

    /** The screen is shown inside a container dialog rather than in the activity. */
    val openedInDialog = mutableStateOf(false)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        EditText(inflater.context).apply {
            openedInDialog.value = parentFragment is BaseContainerDialog
            setText(draft.text)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) = draft.updateContent(s.toString())
            })
            setOnEditorActionListener { _, _, _ -> commit(); true }
        }

    /** The keyboard's send posts the draft (QuickPostConsumer 0, then FeedRefreshAfterPost). */
    fun commit() {
        val spaceId = draft.destination.firstOrNull()?.id ?: Network.current().id
        NetworkPresenter.request(this, "POST", "posts", PostData(spaceId = spaceId, status = "posted", body = draft.text), PostData::class.java,
            onSuccess = QuickPostConsumer(draft, FeedRefreshAfterPost(false, spaceId, MNAction { close() }), 0)::accept, onError = MNConsumer { DialogUtil.showError(it) })
    }

    companion object {
        private const val ARG_DRAFT = "draft"

        /** The screen writing [post], a new empty draft by default. */
        @JvmStatic
        @JvmOverloads
        fun create(post: DraftQuickPost = DraftQuickPost.create()): PostFragment = PostFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_DRAFT, post) }
        }
    }
}
