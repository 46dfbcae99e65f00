@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package staggered

import androidx.compose.foundation.lazy.layout.LazyLayoutKeyIndexMap
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridIntervalContent
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import app.construct

/** The staggered grid's item provider over [content] (Compose's, package-private). */
fun LazyStaggeredGridItemProvider(state: LazyStaggeredGridState, content: LazyStaggeredGridIntervalContent, keys: LazyLayoutKeyIndexMap) =
    construct("androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderImpl", state, content, keys)
