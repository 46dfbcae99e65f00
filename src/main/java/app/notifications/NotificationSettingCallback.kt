package app.notifications

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.json.NotificationSettingsData
import com.syrino.android.data.models.User
import java.io.Serializable

/** A space's notifications were turned on or off ([enabled]) on the server: the row and the user follow. */
class NotificationSettingCallback(val setting: NotificationSettingsData, val enabled: Boolean, val spaceId: Long) :
    MNConsumer<Any?>, Serializable {
    override fun acceptThrows(value: Any?) {
        setting.enabled = enabled
        if (enabled) User.current().removeNotificationDisabledSpace(spaceId) else User.current().addNotificationDisabledSpace(spaceId)
    }
}
