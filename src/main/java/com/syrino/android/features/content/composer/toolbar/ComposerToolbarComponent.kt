/*
 * The composer's toolbar. The toggle methods only write flags into ComposerToolbarModel for
 * rendering to read, while showSuggestions changes the suggestions list's visibility directly. The
 * hashtag adapter is built with the component, and the mention adapter only when
 * mentionAdapterLazy.value is first read.
 */
package com.syrino.android.features.content.composer.toolbar

import android.view.View
import com.syrino.android.R
import com.syrino.android.databinding.ComponentComposerToolbarBinding
import com.syrino.android.features.content.composer.adapters.MentionMemberAdapter
import com.syrino.android.features.hashtags.adapters.HashtagAdapter
import com.syrino.android.ui.components.todo.base.AutoComponentViewBinding
import com.syrino.android.ui.components.todo.base.BaseComponent

/** The composer's toolbar, with the list of hashtag or mention suggestions for what is typed. */
class ComposerToolbarComponent(model: ComposerToolbarModel = ComposerToolbarModel()) :
    BaseComponent<ComposerToolbarComponent, ComposerToolbarModel>(model) {

    override val layoutResource get() = R.layout.component_composer_toolbar

    val binding by AutoComponentViewBinding(this) { ComponentComposerToolbarBinding.bind(rootView) }

    val hashtagAdapter = HashtagAdapter()
    /**
     * Created on the first read of value and kept for every later read.
     */
    val mentionAdapterLazy = lazy { MentionMemberAdapter() }

    fun showSuggestions(show: Boolean) {
        // GONE rather than INVISIBLE, so the hidden list gives up its space in the layout.
        binding.suggestionsRecycler.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun toggleHashtags(on: Boolean) {
        // None of the toggles calls markDirty, so a change shows only at the next render.
        model.hashtagsToggled = on
    }

    fun toggleMentions(on: Boolean) {
        model.mentionsToggled = on
    }

    fun toggleMakeItBetterButton(show: Boolean) {
        model.makeItBetterButtonShown = show
    }

    fun toggleMakeItBetterMenu(show: Boolean) {
        model.makeItBetterMenuShown = show
    }

    fun toggleMakeItBetterUndoButton(show: Boolean) {
        model.makeItBetterUndoShown = show
    }
}
