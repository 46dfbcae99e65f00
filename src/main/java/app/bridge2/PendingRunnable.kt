/*
 * Runs one deferred action chosen by kind against target, with value as its single Int argument.
 * Depending on kind, value is a list position, a text offset, a focus change code or a failure
 * reason. The secondary constructor fixes kind 1. Only the three constructor values are stored, so
 * each run reads the target's state as it is when run() executes, not when the runnable was
 * created.
 */
package app.bridge2

import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.media3.common.AudioAttributes
import androidx.media3.session.z_2
import androidx.recyclerview.widget.RecyclerView

import audio.FocusChangeHandler
import com.google.android.material.sidesheet.SideSheetBehavior
import com.syrino.android.extensions.removeLastWord
import com.syrino.android.features.content.composer.adapters.MentionMemberAdapter
import com.syrino.android.features.content.composer.toolbar.ComposerToolbarComponent
import com.syrino.android.features.feed.screens.PostDetailFragment
import com.syrino.android.features.hashtags.adapters.HashtagAdapter
import com.syrino.android.models.utils.HtmlUtil
import logging.LogHelper
import playback.FlushNotifier

import kotlin.ranges.coerceAtMost

class PendingRunnable(val target: Any, val value: Int, val kind: Int) : Runnable {
    /**
     * Shorthand for kind 1, so callers pass only the fragment and the position.
     */
    constructor(fragment: PostDetailFragment, value: Int) : this(fragment, value, 1)

    override fun run() {
        when (kind) {
            // Calls k.remove with value; while k is non-empty, CallbackAdapter.a parks incoming
            // snapshots on the controller instead of applying them.
            0 -> {
                (this.target as z_2).k.remove(this.value)
            }

            1 -> {
                val position = this.value
                // Negative positions and positions at or past itemCount are ignored, so an adapter
                // that shrank before this ran gets no out-of-range scroll.
                if (position >= 0) {
                    val postDetailFragment: PostDetailFragment = this.target as PostDetailFragment
                    if (position < postDetailFragment.recyclerAdapter.itemCount) {
                        postDetailFragment.recyclerLayout.recycler.smoothScrollToPosition(position)
                    }
                }
            }

            2 -> {
                val behavior = this.target as SideSheetBehavior<*>
                // The view held in behavior.q may be gone by now; in that case nothing happens.
                val view = behavior.q.get() as View?
                if (view != null) {
                    behavior.c(view, this.value, false)
                }
            }

            3 -> {
                val toolbar = this.target as ComposerToolbarComponent
                // Suggestions show if either toggle is on; hashtags take priority when both are
                // on.
                toolbar.showSuggestions(toolbar.model.hashtagsToggled || toolbar.model.mentionsToggled)
                if (toolbar.model.hashtagsToggled) {
                    val keywords: String = toolbar.model.draftPost.suggestionsQuery.keywords
                    toolbar.binding.suggestionsRecycler.adapter = toolbar.hashtagAdapter
                    toolbar.toggleHashtags(true)
                    val content = HtmlUtil.replaceBreakWithNewline(toolbar.model.draftPost.content)
                    val adapter: HashtagAdapter = toolbar.hashtagAdapter
                    val length = content.length
                    // Example: content length 20 and value 15 pass 5 to removeLastWord; a value
                    // above the length is capped to it, which passes 0.
                    adapter.beginSearch(keywords, content.removeLastWord(length - this.value.coerceAtMost(content.length)))
                } else if (toolbar.model.mentionsToggled) {
                    val keywords: String = toolbar.model.draftPost.suggestionsQuery.keywords
                    val suggestionsRecycler: RecyclerView = toolbar.binding.suggestionsRecycler
                    val mentionAdapter = toolbar.mentionAdapterLazy
                    suggestionsRecycler.adapter = mentionAdapter.value as MentionMemberAdapter
                    (mentionAdapter.value as MentionMemberAdapter).beginSearch(keywords)
                    toolbar.toggleMentions(true)
                }
            }

            4 -> {
                val controller = (this.target as FocusChangeHandler).controller
                // value is the focus change code. -3 and -2 share one branch, which differs only
                // by the content type check for -3.
                when (this.value) {
                    -3, -2 -> {
                        // For -3, only state 4 is set, unless attributes exist with content type
                        // 1; in that case it goes on to the same steps as -2.
                        if (this.value != -2) {
                            val attributes: AudioAttributes? = controller.audioAttributes
                            if (attributes == null || attributes.contentType != 1) {
                                controller.setFocusState(4)
                                return
                            }
                        }
                        // playerControl may be null, and then only the state changes.
                        controller.playerControl?.executePlayerCommand(0)
                        controller.setFocusState(3)
                    }

                    -1 -> {
                        // Sends command -1, abandons focus and then sets state 1, in that order.
                        controller.playerControl?.executePlayerCommand(-1)
                        controller.abandonFocus()
                        controller.setFocusState(1)
                    }

                    1 -> {
                        // State 2 is set before command 1 is sent.
                        controller.setFocusState(2)
                        controller.playerControl?.executePlayerCommand(1)
                    }

                    else -> {
                        // Any other code only logs a warning with the value.
                        LogHelper.warnWithValue(this.value, "Unknown focus change type: ", "AudioFocusManager")
                    }
                }
            }
            // value is passed on as the font retrieval failure reason.
            5 -> {
                (this.target as ResourcesCompat.FontCallback).onFontRetrievalFailed(this.value)
            }
            else -> {
                val notifier = this.target as FlushNotifier
                val registration = notifier.registration
                // With no registration, the flush result is dropped without notice.
                if (registration != null) {
                    registration.callback.onFlushComplete(this.value)
                }
            }
        }
    }
}
