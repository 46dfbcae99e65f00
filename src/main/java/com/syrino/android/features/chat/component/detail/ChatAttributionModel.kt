package com.syrino.android.features.chat.component.detail

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.json.PersonThinData
import com.syrino.android.data.models.shared.Avatar
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * Who wrote the messages below: the [member]'s avatar (following the changes [updateTrackingMode]
 * names) and name, and the time when [hasTimestamp]. A tap hands the member to [onUserProfileClickHandler].
 */
class ChatAttributionModel : BaseComponentModel<ChatAttributionModel>() {
    var member = PersonThinData()
    var hasShadow = false
    var hasTimestamp = true
    var timestamp = ""
    var updateTrackingMode = Avatar.UpdateTrackingMode.PRESENCE_ONLY
    var onUserProfileClickHandler: MNConsumer<Any?>? = null
}
