/*
 * Refreshes a space by its id and shows its management settings only when it is a flex space. Any
 * other space fails as unavailable, and a refresh error goes to fail. showsLoadingDialog is true
 * for the duration of the fetch.
 */
package com.syrino.android.app.navigation.commands

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.settings.fragments.SpaceManagementFragment

/**
 * Shows the management settings of flex space [spaceId], fetched first; [onSuccess] runs once they are shown.
 */
class NavigateToSpaceManagementSettings(
    val spaceId: Long,
    val onSuccess: MNAction,
    errorHandler: MNConsumer<in CommandError>? = null,
) : NavigationCommand(onSuccess, errorHandler, null)
{
    override val showsLoadingDialog: Boolean
        get() = true

    override fun navigate()
    {
        OwnableSpace.refresh(FragmentNavigator.subscriptionHandler, spaceId,
            { space: OwnableSpace ->
                if (space is FlexSpace)
                {
                    SpaceManagementFragment.create(space).show()
                    // onSuccess is also the base success handler, so succeed runs it first; the
                    // callback that follows is null here.
                    succeed()
                }
                else failUnavailable()
            },
            { error: CommandError -> fail(error) })
    }
}
