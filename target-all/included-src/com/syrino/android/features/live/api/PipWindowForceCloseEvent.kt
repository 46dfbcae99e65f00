package com.syrino.android.features.live.api

/**
 * Asks a live room shown in picture-in-picture to close its window (sent when the session ends).
 */
class PipWindowForceCloseEvent
