package com.syrino.android.features.profile.screens

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.profile.components.LinkEditComponent
import kotlin.jvm.internal.Ref

/** Looks at each link row ([kind] 0): sets [found] when a row holds text that is not a valid link. */
class LinkItemCheck(private val found: Ref.BooleanRef, private val kind: Int) : MNConsumer<LinkEditComponent> {
    override fun acceptThrows(value: LinkEditComponent) {
        if (kind == 0 && (value.model.hasError || (value.inputText.isNotBlank() && !value.model.hasResolvedLink))) found.element = true
    }
}
