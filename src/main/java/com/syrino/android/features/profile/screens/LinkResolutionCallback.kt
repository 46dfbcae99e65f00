package com.syrino.android.features.profile.screens

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.json.EmbeddedLinkData
import com.syrino.android.features.profile.components.LinkEditComponent

/** The server resolved the component's link: it shows it. */
class LinkResolutionCallback(private val component: LinkEditComponent) : MNConsumer<EmbeddedLinkData> {
    override fun acceptThrows(value: EmbeddedLinkData) = component.model.resolve(value)
}
