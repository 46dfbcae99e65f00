package com.syrino.android.app.navigation.commands

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError

/**
 * Shows the feed of space [spaceId], filtered to [feedType] when one is given. The tokens of the
 * link that led here go with the visit.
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

    override fun navigate() = failUnavailable()
}
