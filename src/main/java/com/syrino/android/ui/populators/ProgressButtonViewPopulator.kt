package com.syrino.android.ui.populators

import android.view.View

/** Fills the progress button drawn in [view] (a prompt's builder image). */
class ProgressButtonViewPopulator(val view: View)
