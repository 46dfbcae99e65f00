package app.ui.lambda

import androidx.compose.ui.geometry.Offset

/** Holds a test on positions, e.g. whether a press falls in a target. */
class OffsetPredicateOwner(val predicate: (Offset) -> Boolean)
