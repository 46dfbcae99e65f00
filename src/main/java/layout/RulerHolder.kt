package layout

import androidx.compose.ui.layout.MeasureResult

/** Holds a measure result whose rulers are to be set. */
class RulerHolder(val measureResult: MeasureResult)
