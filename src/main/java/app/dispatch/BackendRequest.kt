package app.dispatch

import com.syrino.android.app.callbacks.MNAction

/** A request held back until the user confirms it; running it sends it. */
fun interface BackendRequest : MNAction
