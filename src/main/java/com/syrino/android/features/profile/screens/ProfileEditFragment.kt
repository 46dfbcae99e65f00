package com.syrino.android.features.profile.screens

import com.syrino.android.R
import com.syrino.android.features.profile.constants.ProfileEditScrollTarget
import com.syrino.android.features.profile.viewmodels.ProfileEditFragmentModel
import com.syrino.android.ui.fragments.MBFragment

/**
 * Editing the current user's profile, scrolled to [scrollTarget]. Minimal: shows its title.
 */
class ProfileEditFragment : MBFragment()
{
    override val screenTitle get() = R.string.router_profile_edit_title

    val viewModel = ProfileEditFragmentModel()

    var scrollTarget: ProfileEditScrollTarget = ProfileEditScrollTarget.None
        private set

    companion object
    {
        @JvmStatic
        @JvmOverloads
        fun create(scrollTarget: ProfileEditScrollTarget = ProfileEditScrollTarget.None) =
            ProfileEditFragment().apply { this.scrollTarget = scrollTarget }
    }
}
