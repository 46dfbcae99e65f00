package com.syrino.android.app.component.fancyspinner

/** A fancy spinner spins while work runs, then turns into a check mark. */
enum class FancySpinnerState { SPINNING, CHECKED }
