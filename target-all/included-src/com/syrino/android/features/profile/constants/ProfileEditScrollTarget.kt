package com.syrino.android.features.profile.constants

import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Where the profile editor scrolls to when it opens: nowhere, the location picker, or one custom
 * field.
 */
sealed class ProfileEditScrollTarget {

    object None : ProfileEditScrollTarget()

    object LocationPicker : ProfileEditScrollTarget()

    /**
     * [requestedAt] tells two requests for the same field apart, so that asking again scrolls
     * again.
     */
    data class CustomField(val id: Long?, val requestedAt: Long?) : ProfileEditScrollTarget() {
        constructor(id: Long?) : this(id, System.nanoTime())

        /** The defaults constructor, in the form that Java callers name it. */
        constructor(id: Long?, requestedAt: Long?, mask: Int, marker: DefaultConstructorMarker?) :
            this(id, if (mask and 2 != 0) System.nanoTime() else requestedAt)
    }
}
