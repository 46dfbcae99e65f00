package com.syrino.android.app.navigation

/**
 * Marks a screen that is shown outside any network (onboarding before one is joined): it takes no
 * space context from the current network.
 */
interface EmptyNetworkContext
