package com.syrino.android.ui.compose.components.listitems

/** The model of a notification row of a list. Only its companion is used so far (app.ui.onboarding.StartupTaskLambda 5). */
class NotificationListItemModel {
    companion object
}
