package com.syrino.android.features.profile.screens

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.profile.components.LinkEditComponent

/** Shared consumer bound to [target]; [kind] picks what it does. */
class LinkResolveConsumer(private val target: Any?, private val kind: Int) : MNConsumer<Any?> {
    override fun acceptThrows(value: Any?) {
        when (kind) {
            // The link could not be resolved (not a URL, or the request failed): shown as an error.
            2 -> (target as LinkEditComponent).model.resolve(null)
        }
    }
}
