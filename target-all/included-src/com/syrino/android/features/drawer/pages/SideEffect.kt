package com.syrino.android.features.drawer.pages

/**
 * Something the drawer's screen does once for its view model (close the drawer, show a dialog...);
 * each carries what to run when it is done.
 */
sealed class SideEffect {
    class CloseTheDrawer(val onClosed: () -> Unit) : SideEffect()

    class ShowNetworkDetailsDialog(val onDismiss: () -> Unit) : SideEffect()

    class GoLiveNetwork(val onComplete: () -> Unit) : SideEffect()

    class ShowCustomLink(val url: String, val onComplete: () -> Unit) : SideEffect()
}
