package com.syrino.android.features.payments.screens

import android.os.Bundle
import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.ui.fragments.MBFragment
import java.io.Serializable

/**
 * Tells a member that their subscription to [space] has ended. Minimal: shows its title.
 */
class ExpiredSubscriptionPopup : MBFragment()
{
    override val screenTitle get() = R.string.router_subscription_expired_title

    val space: FlexSpace get() = getArgumentSafe(ARG_SPACE, FlexSpace.EMPTY)

    companion object
    {
        private const val ARG_SPACE = "space"

        @JvmStatic
        fun create(space: FlexSpace) = ExpiredSubscriptionPopup().apply {
            arguments = Bundle().apply { putSerializable(ARG_SPACE, space as Serializable) }
        }
    }
}
