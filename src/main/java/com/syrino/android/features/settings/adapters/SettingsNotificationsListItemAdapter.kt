package com.syrino.android.features.settings.adapters

import com.syrino.android.features.settings.components.SettingsSwitchModel
import com.syrino.android.ui.components.todo.base.BaseComponent

/** The rows of the notification settings list: a switch per space. */
class SettingsNotificationsListItemAdapter {
    class BodyAdapter {
        class BodyViewHolder(val component: BaseComponent<*, SettingsSwitchModel>)
    }
}
