package com.syrino.android.features.profile.screens

import com.syrino.android.R
import com.syrino.android.features.profile.viewmodels.ProfileFragmentModel
import com.syrino.android.ui.fragments.MBFragment

/** A member's profile (the member of the "user_id" argument); its state is in [viewModel]. */
class ProfileFragment : MBFragment() {
    override val screenTitle get() = R.string.profile_title

    val viewModel = ProfileFragmentModel()
}
