package com.syrino.android.app.navigation.commands

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.members.screens.SpaceMembersFragment

/**
 * Shows the members of space [spaceId] on the tab of [type] (the default tab when null); the space
 * is fetched first.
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
        OwnableSpace.refresh(
            FragmentNavigator.subscriptionHandler,
            spaceId,
            { space: OwnableSpace ->
                SpaceMembersFragment.create(space, type).show()
                succeed()
            },
            { error: CommandError -> fail(error) }
        )
    }
}
