package com.syrino.android.features.profile.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.syrino.android.R
import com.syrino.android.features.profile.viewmodels.ProfileFragmentModel
import com.syrino.android.ui.fragments.MBFragment

/** A member's profile (the member of the "user_id" argument); its state is in [viewModel]. */
class ProfileFragment : MBFragment() {
    override val screenTitle get() = R.string.profile_title

    val viewModel = ProfileFragmentModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(inflater.context).apply { setContent { ProfileScreenContent(this@ProfileFragment)() } }
}
