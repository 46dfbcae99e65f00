package com.syrino.android.data.models

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.models.strings.MNString
import java.io.Serializable

/**
 * A choice offered in a dialog or menu: its title and what choosing it does (nothing, when the
 * action is null: the dialog only closes).
 */
class ActionWithTitle @JvmOverloads constructor(
    val title: MNString,
    val action: MNAction? = null,
) : Serializable
{
    @JvmOverloads
    constructor(titleResId: Int, action: MNAction? = null) : this(MNString.fromStringRes(titleResId), action)
}
