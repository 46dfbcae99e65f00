/*
 * Shows a Compose editor of the current user's profile and commits the user's changes each time
 * the screen pauses. The target set by create is wrapped in a fresh ScrollTargetState whenever the
 * view is built, so each new view starts out still having to reach it.
 */
package com.syrino.android.features.profile.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.chat.async.DeferredInvoker
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import com.syrino.android.R
import com.syrino.android.data.models.User
import com.syrino.android.features.profile.constants.ProfileEditScrollTarget
import com.syrino.android.features.profile.models.ScrollTargetState
import com.syrino.android.features.profile.viewmodels.ProfileEditFragmentModel
import com.syrino.android.ui.fragments.MBFragment

/**
 * Editing the current user's profile, scrolled to [scrollTarget].
 */
class ProfileEditFragment : MBFragment()
{
    override val screenTitle get() = R.string.router_profile_edit_title

    val viewModel = ProfileEditFragmentModel()

    var scrollTarget: ProfileEditScrollTarget = ProfileEditScrollTarget.None
        /**
         * Set only by create, on the newly made fragment.
         */
        private set

    /**
     * The invoker gets the view model and the scroll target state and is invoked before
     * setContent.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(inflater.context).apply { DeferredInvoker(viewModel, mutableStateOf(ScrollTargetState(scrollTarget)), 27)(); setContent(ProfileEditFragmentContent(this@ProfileEditFragment, 0) as @Composable () -> Unit) }

    // The member's edits are saved on leaving.
    override fun onPause() {
        super.onPause()
        User.current().commitChanges(null, null, null)
    }

    companion object
    {
        // With JvmOverloads, Java callers also get a no-argument create that opens the editor with
        // no scroll target.
        @JvmStatic
        @JvmOverloads
        fun create(scrollTarget: ProfileEditScrollTarget = ProfileEditScrollTarget.None) =
            ProfileEditFragment().apply { this.scrollTarget = scrollTarget }
    }
}
