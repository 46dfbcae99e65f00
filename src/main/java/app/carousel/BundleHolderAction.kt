package app.carousel

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.carousel.adapters.DiscoveryCardAdapter

/** Ends a bundle card's buy tap (kept plan, or purchase flow done): its card takes taps again. */
class BundleHolderAction(val holder: DiscoveryCardAdapter.BundleViewHolder, val index: Int) : MNAction {
    override fun runThrows() = holder.component.model.markIdle()
}
