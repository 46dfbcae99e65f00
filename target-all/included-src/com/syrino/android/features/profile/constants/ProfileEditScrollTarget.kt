package com.syrino.android.features.profile.constants

import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Where the profile editor scrolls to when it opens: nowhere, the location picker, or one custom
 * field.
 */
sealed class ProfileEditScrollTarget {

    object None : ProfileEditScrollTarget()

    object LocationPicker : ProfileEditScrollTarget()

    /** A custom field by its id; [focusInput] also puts the cursor in its input once there. */
    data class CustomField(val id: Long?, val focusInput: Boolean?) : ProfileEditScrollTarget() {
        constructor(id: Long?) : this(id, false)

        /** The defaults constructor, in the form that Java callers name it. */
        constructor(id: Long?, focusInput: Boolean?, mask: Int, marker: DefaultConstructorMarker?) :
            this(id, if (mask and 2 != 0) false else focusInput)
    }
}
