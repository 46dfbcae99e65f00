package com.syrino.android.features.profile.screens

/** What goes on once the personal links are checked (saving them). */
fun interface ProceedAction {
    fun invoke()
}
