/*
 * Refreshes a space by its id and shows its table of contents. Only a FlexSpace gets that screen;
 * any other space fails as unavailable, and a refresh error goes to fail.
 */
package com.syrino.android.app.navigation.commands

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.course.screens.TableOfContentsFragment

/**
 * Shows the table of contents of course space [spaceId] (a flex space, fetched first).
 */
class NavigateToTableOfContents(
    val spaceId: Long,
    val referrerToken: String? = null,
    val inviteToken: String? = null,
    successHandler: MNAction? = null,
    errorHandler: MNConsumer<in CommandError>? = null,
) : NavigationCommand(successHandler, errorHandler, null)
{
    override fun navigate()
    {
        // A space that is not a flex space counts as a failure, not as a success with nothing
        // shown, so the error handler learns of it.
        OwnableSpace.refresh(FragmentNavigator.subscriptionHandler, spaceId,
            { space: OwnableSpace ->
                if (space is FlexSpace)
                {
                    TableOfContentsFragment.createForSpace(space).show()
                    // Comes after show, so the success handler runs only once the screen has been
                    // created and shown.
                    succeed()
                }
                else failUnavailable()
            },
            { error: CommandError -> fail(error) })
    }
}
