/*
 * Refreshes a space by its id, then shows one of two member screens for it. The outcome is
 * reported through succeed or fail, and either one then runs the optional callback.
 */
package com.syrino.android.app.navigation.commands

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.members.screens.SpaceMembersFragment
import com.syrino.android.features.calnorex.views.fragments.CalnoRexListFragment
import android.os.Bundle
import com.syrino.android.extensions.withSpaceId

/**
 * Shows the members of space [spaceId] on the tab of [type] (the default tab when null; explore is the people
 * list); the space is fetched first.
 */
class NavigateToMembersDirectory(
    val spaceId: Long,
    val type: SpaceMembersFragment.MemberListType? = null,
    successHandler: MNAction? = null,
    errorHandler: MNConsumer<in CommandError>? = null,
    callback: (() -> Unit)? = null,
) : NavigationCommand(successHandler, errorHandler, callback)
{
    override fun navigate()
    {
        // No screen is built until the refresh answers, so a failed refresh shows nothing and its
        // CommandError goes to fail as it is.
        OwnableSpace.refresh(
            FragmentNavigator.subscriptionHandler,
            spaceId,
            { space: OwnableSpace ->
                (if (type == SpaceMembersFragment.MemberListType.EXPLORE) CalnoRexListFragment().apply { arguments = Bundle().withSpaceId(space.id) }
                else SpaceMembersFragment.create(space, type)).show()
                // Reached for both screens. For EXPLORE, CalnoRexListFragment takes the place of
                // SpaceMembersFragment and gets only the space id in its arguments, so the list
                // type is not handed on to it.
                succeed()
            },
            { error: CommandError -> fail(error) }
        )
    }
}
