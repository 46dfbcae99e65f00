package settingscallbacks

import app.callbacks.dispatch.ModelSuccessHandler
import app.settings.SwitchErrorCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.NotificationSettingsData
import com.syrino.android.features.settings.fragments.SettingsNotificationsFragment
import com.syrino.android.ui.components.SwitchModel

/** A space's notification switch was flipped: the setting is saved (the switch is busy meanwhile, and flips back on failure). */
class NotificationSwitchCallback(val fragment: SettingsNotificationsFragment, val setting: NotificationSettingsData, val index: Int) : MNConsumer<SwitchModel> {
    override fun acceptThrows(value: SwitchModel) {
        value.markBusy()
        NetworkPresenter.updateSpaceNotificationSetting(fragment, setting.spaceId, value.isToggled,
            ModelSuccessHandler(value, index), SwitchErrorCallback(value, value.isToggled, index))
    }
}
