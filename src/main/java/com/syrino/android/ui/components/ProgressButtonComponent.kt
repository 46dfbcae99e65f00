package com.syrino.android.ui.components

/** A button that shows a spinner in place of its label while the work it started runs (its model busy). */
class ProgressButtonComponent(model: LegacyButtonModel) : LegacyButtonComponent(model)
