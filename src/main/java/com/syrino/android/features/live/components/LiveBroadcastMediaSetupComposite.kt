package com.syrino.android.features.live.components

import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice
import com.syrino.android.ui.components.CheckBoxComponent
import com.syrino.android.ui.components.CheckBoxModel
import com.syrino.android.ui.components.todo.base.BaseComponentModel
import com.syrino.android.ui.components.todo.base.BaseCompositeComponent

/** Setting up the camera before going live: the camera chosen, and whether its picture is mirrored. */
class LiveBroadcastMediaSetupComposite(model: Model = Model()) :
    BaseCompositeComponent<LiveBroadcastMediaSetupComposite, LiveBroadcastMediaSetupComposite.Model>(model) {

    val mirrorCheckBox = CheckBoxComponent(CheckBoxModel())

    /** How far the camera's set-up has come, in percent. */
    val progressComponent = com.syrino.android.features.media.progress.ProgressBarComponent(com.syrino.android.features.media.progress.ProgressBarModel())

    init {
        addChild(mirrorCheckBox)
    }

    override fun onPopulateView() {}

    class Model : BaseComponentModel<Model>() {
        var selectedCamera: MediaDevice? = null
        var isCameraMirrored = false
    }
}
