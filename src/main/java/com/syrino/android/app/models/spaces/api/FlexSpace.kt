package com.syrino.android.app.models.spaces.api

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.FlexSpaceImpl
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.finance.BundleThinData
import com.syrino.android.data.json.space.SpaceData
import com.syrino.android.presenters.utils.SubscriptionHandler

/**
 * A space inside a network, with its own privacy, members and plans.
 */
interface FlexSpace : OwnableSpace
{
    // One of SpacePrivacy's names.
    val privacy: String

    val hasCourse: Boolean

    val groupManagementTitle: String

    val courseFeature: com.syrino.android.app.models.spaces.features.api.Course<FlexSpace>

    fun hasSuggestedPlan(): Boolean

    // Throws when the space has no suggested plan; ask hasSuggestedPlan first.
    fun getSuggestedPlan(): BundleThinData

    fun hasPendingInvite(): Boolean

    // Marks that the user asked to join and awaits an answer.
    fun setHasPendingInviteRequest(pending: Boolean)

    val subtitle: String

    // The member leaves the space.
    fun leave(handler: SubscriptionHandler?, onSuccess: MNAction?, onError: MNConsumer<in CommandError>?)

    val lightAvatarUrl: String

    // The user is notified of the space's activity.
    var receiveNotifications: Boolean

    // The buttons the space's promotion card offers.
    val buttonOptions: List<com.syrino.android.data.json.space.ButtonOptionData>

    companion object
    {
        @JvmField
        val EMPTY: FlexSpace = FlexSpaceImpl(SpaceData())
    }
}
