package com.syrino.android.features.feed.cards.prompt.profile.base.large

import android.content.Context
import android.widget.FrameLayout
import com.syrino.android.features.feed.cards.prompt.profile.base.large.transition.LargeTransitionPromptView

/** A large card prompting the member to fill a part of their profile; [transitionView] shows while it changes to done. */
open class LargeIndividualPromptCard(context: Context) : FrameLayout(context) {
    var transitionView: LargeTransitionPromptView? = null

    /** The prompt was answered: the transition view shows until [clearTransitionState]. */
    fun goToTransitionState() {
        if (transitionView == null) transitionView = LargeTransitionPromptView(context).also { addView(it) }
    }

    /** The change is over: the transition view goes. */
    fun clearTransitionState() {
        transitionView?.let { removeView(it) }
        transitionView = null
    }
}
