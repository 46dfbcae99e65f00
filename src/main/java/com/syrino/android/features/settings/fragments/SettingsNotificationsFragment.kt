package com.syrino.android.features.settings.fragments

import app.callbacks.dispatch.CallbackDispatcher2
import app.callbacks.dispatch.SettingsActionConsumer
import app.callbacks.dispatch.SettingsSaveAction
import com.syrino.android.R
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.models.User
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

    // The user's notification changes are saved on leaving; a toast tells when there were any.
    override fun onPause() {
        super.onPause()
        User.current().run { commitChanges(null, SettingsSaveAction(hasChanges, 0), SettingsActionConsumer(2)) }
    }

    companion object
    {
        @JvmStatic
        fun create() = SettingsNotificationsFragment()
    }
}
