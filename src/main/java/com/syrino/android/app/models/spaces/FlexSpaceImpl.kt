/*
 * Presents a flex space's server data through the FlexSpace interface, reading every property from
 * the inherited data at call time, so a replaced data object shows at once. Its feed, course and
 * event features are built lazily on first use and then kept for the object's lifetime. Leaving
 * the space is handed to NetworkPresenter.
 */
package com.syrino.android.app.models.spaces

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.finance.BundleThinData
import com.syrino.android.data.json.space.SpaceData
import com.syrino.android.presenters.utils.SubscriptionHandler

class FlexSpaceImpl(data: SpaceData) : SpaceImpl(data), FlexSpace
{
    override val privacy: String get() = data.privacy
    override val hasCourse: Boolean get() = data.hasCourse
    override val groupManagementTitle: String get() = data.groupManagementTitle
    override val isMember: Boolean get() = data.isMember
    override val backgroundImageUrl: String get() = data.backgroundImageUrl

    override val feedFeature by lazy { com.syrino.android.app.models.spaces.features.BaseFeedImpl(id) }

    override val courseFeature by lazy { com.syrino.android.app.models.spaces.features.FlexSpaceCourseImpl(id) }

    // Takes hasNewEvents from the data as it stands on first access; a later change of data does
    // not rebuild this feature.
    override val eventFeature by lazy { com.syrino.android.app.models.spaces.features.FlexSpaceEventImpl(id, data.hasNewEvents) }

    override fun isTransmitting(): Boolean = data.isTransmitting

    override fun leave(handler: SubscriptionHandler?, onSuccess: MNAction?, onError: MNConsumer<in CommandError>?) =
        NetworkPresenter.leaveSpace(handler, id, onSuccess, onError)

    override fun hasSuggestedPlan(): Boolean = data.suggestedPlan != null

    override fun getSuggestedPlan(): BundleThinData =
        data.suggestedPlan ?: throw IllegalStateException("Space $id has no suggested plan")

    // True when the user was invited or has asked to join; either flag alone is enough.
    override fun hasPendingInvite(): Boolean = data.hasPendingInvite || data.hasPendingInviteRequest

    override fun setHasPendingInviteRequest(pending: Boolean)
    {
        // Replaces data with a changed copy, unlike receiveNotifications below, which writes into
        // the current data object.
        data = data.copy(hasPendingInviteRequest = pending)
    }

    override val subtitle: String get() = data.subtitle

    override val lightAvatarUrl: String get() = data.lightAvatarUrl

    override var receiveNotifications: Boolean
        get() = data.receiveNotifications
        set(value) { data.receiveNotifications = value }

    override val buttonOptions get() = data.buttonOptions
}
