package com.syrino.android.ui.dialogs

/** A step of a dialog that runs later, on the main thread. */
fun interface DialogRunnable : Runnable
