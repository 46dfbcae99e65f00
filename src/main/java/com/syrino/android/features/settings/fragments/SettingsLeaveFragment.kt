/*
 * Builds the leave screen from components: a confirm checkbox, a second checkbox for cancelling
 * the Apple subscription, and a Done button in the footer. The second checkbox is only added for a
 * member with an active Apple subscription. Both checkboxes send their clicks to
 * SettingsLeaveConsumer with 1, and Done sends its clicks with 0.
 */
package com.syrino.android.features.settings.fragments

import app.callbacks.dispatch.SettingsLeaveConsumer
import com.syrino.android.R
import com.syrino.android.app.component.button.ButtonComponent
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.models.User
import com.syrino.android.ui.components.CheckBoxComponent
import com.syrino.android.ui.components.CheckBoxModel
import com.syrino.android.ui.fragments.component.FullComponentFragment

/**
 * Leaving the network: the member checks that they mean to leave (and, with an active Apple
 * subscription, that it is cancelled there), then Done leaves.
 */
class SettingsLeaveFragment : FullComponentFragment() {

    val actionLeave = CheckBoxComponent(CheckBoxModel().setOnClickHandler(SettingsLeaveConsumer(this, 1)))
    val actionCancelSubscription = CheckBoxComponent(CheckBoxModel().setOnClickHandler(SettingsLeaveConsumer(this, 1)))
    val actionDone = ButtonComponent(ButtonModel(MNString.fromStringRes(R.string.onboarding_settings_leave_done)).setOnClickHandler(SettingsLeaveConsumer(this, 0)))

    override fun onSetupComponents() {
        actionLeave.model.setText(getString(R.string.onboarding_settings_leave_confirm))
        actionCancelSubscription.model.setText(getString(R.string.onboarding_settings_leave_cancel_subscription))
        actionDone.model.markEnabled(false)
        addBodyComponent(actionLeave)
        // The cancel checkbox component is created either way but is added only when the current
        // user has an active Apple subscription. That is read once, when the components are set
        // up.
        if (User.current().hasActiveAppleSubscription) addBodyComponent(actionCancelSubscription)
        addFooterComponent(actionDone)
    }
}
