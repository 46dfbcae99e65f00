/*
 * Renders one drilldown item by passing its data to DefaultItemRenderer, with the label function
 * and selection wrapper chosen by index. Index 0 pairs DispatchLambda(0), which reads a Segment
 * title, with InvokeCallbackLambda index 0. Any other index uses LocationLabelLambda(0) and
 * wrapper index 1.
 */
package app.callbacks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.location.LocationLabelLambda
import com.syrino.android.ui.components.drilldownselection.DefaultItemRenderer
import com.syrino.android.ui.components.drilldownselection.DrilldownRendererData
import com.syrino.android.ui.components.drilldownselection.DrilldownSelectionModel

// Item renderer for the drilldown screens; index 0 is custom fields, otherwise location.
class DrilldownItemRenderer(val model: DrilldownSelectionModel, val callback: () -> Unit, val index: Int) {
    @Composable
    operator fun invoke(data: DrilldownRendererData) {
        when(index) {
            // The wrapper is remembered with callback as its key, so it is rebuilt only when the
            // callback instance changes.
            0 -> DefaultItemRenderer(data, remember { DispatchLambda(0) }, model, remember(callback) { InvokeCallbackLambda(callback, 0) })
            else ->
            DefaultItemRenderer(data, remember { LocationLabelLambda(0) }, model, remember(callback) { InvokeCallbackLambda(callback, 1) })
        }
    }
}
