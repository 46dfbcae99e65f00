// Stand-in for Compose Foundation (androidx.compose.foundation:foundation, compiled Android build): the
// DisposableEffect result that drops a lazy item's cached content when it leaves the composition.
package androidx.compose.foundation.lazy.layout

import androidx.compose.runtime.DisposableEffectResult
import app.lazylayout.ItemContentEntry

class `LazyLayoutItemContentFactory$CachedItemContent$createContentLambda$1$1$1$invoke$$inlined$onDispose$1`(
    private val entry: ItemContentEntry,
) : DisposableEffectResult {
    override fun dispose() {
        entry.content = null
    }
}
