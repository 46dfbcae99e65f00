package com.syrino.android.features.feed.cards.prompt.profile.base.large.transition

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.syrino.android.databinding.ViewLargeTransitionPromptBinding

/** What a large profile prompt card shows while it changes to its done state. */
class LargeTransitionPromptView(context: Context) : FrameLayout(context) {
    val binding = ViewLargeTransitionPromptBinding.inflate(LayoutInflater.from(context), this, true)
}
