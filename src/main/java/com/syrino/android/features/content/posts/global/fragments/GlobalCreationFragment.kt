package com.syrino.android.features.content.posts.global.fragments

import com.syrino.android.R
import com.syrino.android.ui.fragments.MBFragment

/** Creates a post in a space chosen on the screen. */
class GlobalCreationFragment : MBFragment() {

    val viewModel = GlobalCreationFragmentModel()

    override val screenTitle get() = R.string.ui_create_post
}
