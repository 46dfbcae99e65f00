@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package grid

import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.layout.LazyLayoutKeyIndexMap
import app.construct

/** The grid's item provider over [content] (Compose's, package-private). */
fun LazyGridItemProvider(state: LazyGridState, content: LazyGridIntervalContent, keys: LazyLayoutKeyIndexMap) =
    construct("androidx.compose.foundation.lazy.grid.LazyGridItemProviderImpl", state, content, keys)
