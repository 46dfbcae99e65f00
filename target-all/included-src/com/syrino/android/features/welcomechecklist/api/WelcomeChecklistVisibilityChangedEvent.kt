package com.syrino.android.features.welcomechecklist.api

/** Sent when the welcome checklist is shown (true) or hidden (false). */
data class WelcomeChecklistVisibilityChangedEvent(val isVisible: Boolean)
