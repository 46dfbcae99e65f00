package delays

import com.syrino.android.ui.components.recycler.RecyclerComponent

/** Work on a list that runs a moment after it was filled; [kind] 2 scrolls it back to its start. */
class DelayedRecyclerAction(val recycler: RecyclerComponent, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> if (recycler.isViewAvailable) recycler.recycler.scrollToPosition(0)
        }
    }
}
