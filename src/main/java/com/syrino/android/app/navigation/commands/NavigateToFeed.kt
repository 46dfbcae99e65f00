package com.syrino.android.app.navigation.commands

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.features.feed.screens.GlobalFeedFragment
import com.syrino.android.features.flexspaces.data.OwnableSpaceFeature

/**
 * Shows the feed of space [spaceId], filtered to [feedType] when one is given. The tokens of the
 * link that led here go with the visit. Both open in the home tab's container: the network's as the
 * global feed, a space's on its feed.
 */
class NavigateToFeed(
    val spaceId: Long,
    val feedType: String? = null,
    val referrerToken: String? = null,
    val inviteToken: String? = null,
    successHandler: MNAction? = null,
    errorHandler: MNConsumer<in CommandError>? = null,
    callback: (() -> Unit)? = null,
) : NavigationCommand(successHandler, errorHandler, callback)
{
    constructor(spaceId: Long, onSuccessConsumer: MNAction?, onFailureConsumer: MNConsumer<in CommandError>?) :
        this(spaceId, successHandler = onSuccessConsumer, errorHandler = onFailureConsumer)

    override fun navigate()
    {
        inHomeContainer {
            if (spaceId != Network.current().id) it.navigateToSpace(spaceId, OwnableSpaceFeature.FEED, feedType, { succeed() }, { error -> fail(error) })
            else
            {
                it.showFragment(GlobalFeedFragment())
                succeed()
            }
        }
    }
}
