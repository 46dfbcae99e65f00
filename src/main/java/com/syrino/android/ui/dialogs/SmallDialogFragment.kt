package com.syrino.android.ui.dialogs

import com.syrino.android.ui.fragments.MBFragment

/** A small dialog's body shown as a screen in a container dialog, its [containerHost]. */
open class SmallDialogFragment : MBFragment() {
    val containerHost: MBDialog get() = parentFragment as MBDialog
}
