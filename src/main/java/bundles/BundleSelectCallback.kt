package bundles

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.carousel.adapters.DiscoveryCardAdapter
import com.syrino.android.ui.utils.AnimationHelper
import java.io.Serializable

/** The payment flow of a plan picked on a discovery bundle card is over (index 0): the card is idle and raised again. */
class BundleSelectCallback(val viewHolder: DiscoveryCardAdapter.BundleViewHolder, val index: Int) : MNAction, Serializable {
    override fun runThrows() {
        viewHolder.component.model.markIdle()
        AnimationHelper.applySunkEdge(viewHolder.itemView, false)
    }
}
