package com.syrino.android.features.feed.cards.prompt.profile.base.small

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import com.syrino.android.data.json.PromptData
import com.syrino.android.features.feed.cards.prompt.profile.base.IndividualProfilePromptContainerComponent

/** A small card asking the member one profile question ([prompt]), one of the cards of [promptSet]. */
open class SmallIndividualPromptCard(context: Context, val prompt: PromptData, val promptSet: IndividualProfilePromptContainerComponent) :
    FrameLayout(context) {

    init {
        addView(TextView(context).also { it.text = prompt.title })
    }

    /** Set once the prompt was answered, while the card changes to done. */
    var isInTransition = false
        private set

    fun goToTransitionState() {
        isInTransition = true
    }

    /** The change to done is over ([animate]d or not): the card shows as before. */
    fun clearTransitionState(@Suppress("UNUSED_PARAMETER") animate: Boolean) {
        isInTransition = false
    }
}
