package com.syrino.android.features.network.events

/**
 * Sent when the server reports that the current network's settings changed, so that screens
 * showing them reload the network.
 */
object NetworkUpdatedEvent
