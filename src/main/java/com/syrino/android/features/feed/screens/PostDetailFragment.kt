package com.syrino.android.features.feed.screens

import com.syrino.android.R
import com.syrino.android.ui.fragments.MBFragment

/** One post with its comments. Minimal: shows its title. */
class PostDetailFragment : MBFragment() {
    override val screenTitle get() = R.string.onboarding_post_detail_title
}
