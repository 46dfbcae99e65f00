package com.syrino.android.features.feed.cards.prompt.profile.base.large.complete

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.syrino.android.databinding.ViewLargeCompletePromptBinding

/** The done state of a large profile prompt card: its builder's progress image. */
class LargeCompletePromptView(context: Context) : FrameLayout(context) {
    val binding = ViewLargeCompletePromptBinding.inflate(LayoutInflater.from(context), this, true)
}
