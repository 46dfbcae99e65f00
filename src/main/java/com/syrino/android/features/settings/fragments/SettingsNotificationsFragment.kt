package com.syrino.android.features.settings.fragments

import app.callbacks.dispatch.CallbackDispatcher2
import com.syrino.android.R
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.ui.fragments.component.FullComponentFragment

/**
 * The current user's notification settings: a switch for each space, filled in once they are fetched.
 */
class SettingsNotificationsFragment : FullComponentFragment()
{
    override val screenTitle get() = R.string.router_settings_notifications_title

    override fun onSetupComponents() {
        NetworkPresenter.getNotificationSettings(this, CallbackDispatcher2(this, 2), null)
    }

    companion object
    {
        @JvmStatic
        fun create() = SettingsNotificationsFragment()
    }
}
