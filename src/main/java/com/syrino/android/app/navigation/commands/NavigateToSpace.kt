package com.syrino.android.app.navigation.commands

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.features.carousel.screens.DiscoveryFragment
import com.syrino.android.features.flexspaces.data.OwnableSpaceFeature

/**
 * Shows space [spaceId], opened on [feature] (its default one when null), scrolled to comment
 * [commentId] of a page. The tokens of the link that led here go with the visit. A space opens in
 * the home tab's container; the network opens on its feed, events or discovery screen (its other
 * screens are not in this build).
 */
class NavigateToSpace(
    val spaceId: Long,
    val referrerToken: String? = null,
    val inviteToken: String? = null,
    val feature: OwnableSpaceFeature? = null,
    val commentId: Long? = null,
    successHandler: MNAction? = null,
    errorHandler: MNConsumer<in CommandError>? = null,
) : NavigationCommand(successHandler, errorHandler, null)
{
    constructor(id: Long, forceRefresh: Boolean = false, onSuccess: MNAction? = null, onError: MNConsumer<in CommandError>? = null) :
        this(id, successHandler = onSuccess, errorHandler = onError)

    override fun navigate()
    {
        when
        {
            spaceId != Network.current().id ->
                inHomeContainer { it.navigateToSpace(spaceId, feature ?: OwnableSpaceFeature.FEED, null, { succeed() }, { error -> fail(error) }) }

            feature == null || feature == OwnableSpaceFeature.FEED -> NavigateToFeed(spaceId, successHandler, errorHandler).navigate()

            feature == OwnableSpaceFeature.EVENTS -> NavigateToEvents(spaceId, null, successHandler, errorHandler).navigate()

            feature == OwnableSpaceFeature.DISCOVERY ->
            {
                DiscoveryFragment.create(Network.current()).show()
                succeed()
            }

            else -> failUnavailable()
        }
    }
}
