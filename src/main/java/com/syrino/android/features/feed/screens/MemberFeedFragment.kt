package com.syrino.android.features.feed.screens

import android.view.Gravity
import com.syrino.android.R
import com.syrino.android.features.feed.shared.FeedComposite
import com.syrino.android.features.feed.shared.FeedModel
import com.syrino.android.ui.components.LegacyTextComponent
import com.syrino.android.ui.components.LegacyTextModel
import com.syrino.android.ui.fragments.MBFragment

/** The posts of one member. Shows its title; its feed says so when the member has none. */
class MemberFeedFragment : MBFragment() {
    override val screenTitle get() = R.string.onboarding_member_feed_title

    val feedComponent = FeedComposite(FeedModel())

    /** Where the empty state sits: at the top, centred across. */
    val emptySpaceAlignment: Int = Gravity.TOP or Gravity.CENTER_HORIZONTAL

    fun onCreateEmptyFeedComponent() = LegacyTextComponent(LegacyTextModel(textRes = R.string.router_member_feed_empty))

    companion object
}
