// Stand-in for Compose Foundation (androidx.compose.foundation:foundation, compiled Android build): one
// lazy-layout item that can be pinned (kept composed while off screen); pins are counted and all
// released when the item leaves the composition.
package androidx.compose.foundation.lazy.layout

import androidx.compose.ui.layout.PinnableContainer

class c_2(val index: Int) : PinnableContainer, PinnableContainer.PinnedHandle {
    var pinsCount = 0
        private set


    override fun pin(): PinnableContainer.PinnedHandle {
        pinsCount++
        return this
    }

    override fun release() {
        check(pinsCount > 0) { "Release should only be called once" }
        pinsCount--
    }

    fun onDisposed() {
        repeat(pinsCount) { release() }
    }
}
