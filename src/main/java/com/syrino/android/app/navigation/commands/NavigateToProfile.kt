package com.syrino.android.app.navigation.commands

import android.os.Bundle
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.models.User
import com.syrino.android.features.gamification.data.GamificationSource
import com.syrino.android.features.profile.constants.ProfileScrollTarget
import com.syrino.android.features.profile.screens.ProfileFragment

/**
 * Shows a member's profile: the current user's own (the profile tab) when [userId] is null or
 * theirs, scrolled to [scrollTarget]; another member's opens their profile screen. [gamificationSource] names where a gift sent from it comes from.
 */
class NavigateToProfile(
    val userId: Long? = null,
    val scrollTarget: ProfileScrollTarget = ProfileScrollTarget.NONE,
    val gamificationSource: GamificationSource? = null,
    successHandler: MNAction? = null,
    errorHandler: MNConsumer<in CommandError>? = null,
) : NavigationCommand(successHandler, errorHandler, null)
{
    override fun navigate()
    {
        if (userId == null || userId == User.current().id)
        {
            FragmentNavigator.popToProfileFragment()
            succeed()
        }
        else
        {
            ProfileFragment().apply { arguments = Bundle().apply { putLong("user_id", userId) } }.show()
            succeed()
        }
    }
}
