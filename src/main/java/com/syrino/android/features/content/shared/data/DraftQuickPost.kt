package com.syrino.android.features.content.shared.data

import app.callbacks.dispatch.SettingsSaveAction
import com.syrino.android.data.json.PostData
import com.syrino.android.data.models.Tag
import com.syrino.android.features.feed.models.PostCard

/**
 * A quick post being written: a new one for the spaces of its [destination], or an edit of
 * [originalPost] (empty for a new post).
 */
class DraftQuickPost : BaseDraft() {
    var title: String = ""

    val destination: MutableList<Tag> = mutableListOf()

    var originalPost: PostCard = PostCard(PostData())

    val isEditing: Boolean get() = originalPost.isNotEmpty()

    // A question's choices (none for a plain post).
    val items: MutableList<String> = mutableListOf()

    // A question (poll) rather than a plain post.
    var isQuestion: Boolean = false
        private set

    fun setupQuestion() {
        isQuestion = true
    }

    fun addTag(tag: Tag) {
        if (tag !in destination) destination += tag
    }

    override fun hasContent(): Boolean = super.hasContent() || title.isNotBlank()

    override fun reset() {
        super.reset()
        title = ""
        destination.clear()
        items.clear()
        originalPost = PostCard(PostData())
        isQuestion = false
    }

    companion object {
        @JvmStatic
        fun create(): DraftQuickPost = DraftQuickPost()

        /** Forgets the draft kept in the preferences (under the key for drafts with or without items). */
        @JvmStatic
        fun deleteDraftQuickPost(hasItems: Boolean) = SettingsSaveAction(hasItems, 3).run()
    }
}
