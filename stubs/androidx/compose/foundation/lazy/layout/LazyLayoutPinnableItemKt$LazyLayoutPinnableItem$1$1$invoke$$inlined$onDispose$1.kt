// Stand-in for Compose Foundation (androidx.compose.foundation:foundation, compiled Android build): the
// DisposableEffect result that releases a pinnable item's pins when it leaves the composition.
package androidx.compose.foundation.lazy.layout

import androidx.compose.runtime.DisposableEffectResult

class `LazyLayoutPinnableItemKt$LazyLayoutPinnableItem$1$1$invoke$$inlined$onDispose$1`(private val item: c_2) :
    DisposableEffectResult {
    override fun dispose() = item.onDisposed()
}
