package com.syrino.android.features.calnorex.components

import com.syrino.android.R
import com.syrino.android.app.analytics.ClickAnalyticsEventModel
import com.syrino.android.app.analytics.ClickEvent
import com.syrino.android.app.analytics.ObjectType
import com.syrino.android.data.json.MemberData
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** The calno-rex members as avatars; the one tapped is the model's [Model.selectedAvatar]. */
class CalnoRexComponent(model: Model) : BaseComponent<CalnoRexComponent, CalnoRexComponent.Model>(model) {
    override val layoutResource get() = R.layout.component_frame

    fun buildClickEvent(event: ClickEvent, type: ObjectType, objectId: String) = ClickAnalyticsEventModel(event, objectId, type)

    class Model(var peopleList: List<MemberData> = emptyList()) : BaseComponentModel<Model>() {
        /** An empty MemberData while nobody is selected. */
        var selectedAvatar: MemberData = MemberData()
    }
}
