package com.syrino.android.app.navigation.deeplink

import timber.log.Timber

/**
 * Where opening the app stands: READY once nothing holds it back, RESOLVING_LINK while a link that
 * it was opened with is being looked up on the server.
 */
object LaunchManager
{
    enum class State
    {
        READY,
        RESOLVING_LINK,
    }

    var state: State = State.READY
        private set

    @JvmStatic
    fun setState(state: State)
    {
        Timber.d("Launch state: %s", state)
        this.state = state
    }
}
