package app.navigation

import com.syrino.android.app.callbacks.MNAction

/** A navigation that waits for what it opens to be loaded; running it navigates. */
fun interface PendingNavigation : MNAction
