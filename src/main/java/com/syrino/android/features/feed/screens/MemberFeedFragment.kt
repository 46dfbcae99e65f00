package com.syrino.android.features.feed.screens

import com.syrino.android.R
import com.syrino.android.ui.fragments.MBFragment

/** The posts of one member. Minimal: shows its title. */
class MemberFeedFragment : MBFragment() {
    override val screenTitle get() = R.string.onboarding_member_feed_title

    companion object
}
