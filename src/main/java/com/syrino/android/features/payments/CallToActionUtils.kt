/*
 * Picks the call-to-action label for a space from its privacy setting. For paid spaces the label
 * also depends on the suggested plan and on the current user's pending bundles. MNString.EMPTY is
 * returned whenever no action label should be shown.
 */
package com.syrino.android.features.payments

import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.constants.SpacePrivacy
import com.syrino.android.data.models.User
import timber.log.Timber

object CallToActionUtils
{
    fun getSpaceCallToActionText(flexSpace: FlexSpace): MNString
    {
        // Any privacy value outside the four handled constants falls to the else branch, which
        // logs it and returns EMPTY rather than failing.
        return when (flexSpace.privacy)
        {
            SpacePrivacy.PUBLIC -> MNString.fromStringRes(R.string.join_for_free)
            SpacePrivacy.PAID ->
            {
                if (flexSpace.hasSuggestedPlan())
                {
                    val bundle = flexSpace.getSuggestedPlan()

                    // Order matters. A pending bundle hides the label even if the bundle is free.
                    // A free bundle that is also token-gated still shows "access for free" because
                    // the free check runs first. For example, a paid bundle that is one-time
                    // purchase, not pending and not token-gated yields join_space formatted with
                    // the purchase string.
                    when
                    {
                        User.current().hasPendingBundle(bundle.bundleId) -> MNString.EMPTY
                        bundle.isFree() -> MNString.fromStringRes(R.string.access_for_free)
                        bundle.isTokenGated() -> MNString.EMPTY
                        else -> MNString.fromStringRes(
                            R.string.join_space,
                            MNString.fromStringRes(
                                if (bundle.isOneTimePurchase())
                                    R.string.purchase
                                else
                                    R.string.subscribe
                            )
                        )
                    }
                }
                else MNString.EMPTY
            }
            SpacePrivacy.PRIVATE ->
            {
                // A pending invite switches the label from a join request to returning to the
                // space.
                if (flexSpace.hasPendingInvite())
                {
                    MNString.fromStringRes(R.string.return_to_space)
                }
                else
                {
                    MNString.fromStringRes(R.string.request_to_join)
                }
            }
            SpacePrivacy.SECRET -> MNString.EMPTY
            else ->
            {
                Timber.d("Found unknown privacy for Space '" + flexSpace.name + "': '" + flexSpace.privacy + "'")
                MNString.EMPTY
            }
        }
    }
}
