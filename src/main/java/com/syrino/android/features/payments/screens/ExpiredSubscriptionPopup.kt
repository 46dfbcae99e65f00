/*
 * A popup fragment, with its own title, that tells a member their subscription to a space has
 * ended; create builds it with the space in its arguments.
 */
package com.syrino.android.features.payments.screens

import android.os.Bundle
import app.ui.dispatch.SwitchedFunction0
import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.ui.fragments.MBFragment
import java.io.Serializable

/**
 * Tells a member that their subscription to [space] has ended. Shows its title.
 */
class ExpiredSubscriptionPopup : MBFragment()
{
    override val screenTitle get() = R.string.router_subscription_expired_title

    val space get() = SwitchedFunction0(this, 23)() as FlexSpace

    companion object
    {
        private const val ARG_SPACE = "space"

        @JvmStatic
        fun create(space: FlexSpace) = ExpiredSubscriptionPopup().apply {
            // The space is stored under ARG_SPACE, and the cast fails at runtime if the space
            // given does not implement Serializable.
            arguments = Bundle().apply { putSerializable(ARG_SPACE, space as Serializable) }
        }
    }
}
