package com.syrino.android.features.feed.cards.prompt.profile.base.small.complete

import android.content.Context
import android.view.LayoutInflater
import com.syrino.android.databinding.ViewSmallCompletePromptBinding
import android.widget.FrameLayout
import android.widget.TextView
import com.syrino.android.data.json.PromptData
import com.syrino.android.data.models.User
import com.syrino.android.features.feed.cards.prompt.profile.base.small.SmallIndividualPromptCard

/** Shown in place of a small prompt card once its question is answered. */
class SmallCompletePromptView(context: Context) : FrameLayout(context) {
    /** Its builder's progress image. */
    val binding = ViewSmallCompletePromptBinding.inflate(LayoutInflater.from(context), this, true)

    private val text = TextView(context).also { addView(it) }

    var prompt: PromptData? = null
        private set

    fun populateFromPrompt(card: SmallIndividualPromptCard) {
        prompt = card.prompt
        text.text = card.prompt.title
    }

    companion object {
        /** Reloads the user, whose answers decide which prompts are still asked. */
        @JvmStatic
        fun refreshUserPrompts(@Suppress("UNUSED_PARAMETER") view: SmallCompletePromptView) = User.current().refresh(null, null)
    }
}
