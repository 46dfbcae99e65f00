package com.syrino.android.data.constants

/**
 * The states of the app session (AppSession.currentState) and their names for logs.
 */
object AppSessionState
{
    const val UNINITIALIZED = 0
    const val PENDING_REFRESH = 1
    const val APP_TOKEN_FAILURE = 2
    const val NO_PRIMARY_NETWORK = 10
    const val NO_USER_TOKEN = 11
    const val READY = 100

    @JvmStatic
    fun getDisplayString(state: Int): String = when (state)
    {
        UNINITIALIZED -> "Uninitialized"
        PENDING_REFRESH -> "Pending Refresh"
        APP_TOKEN_FAILURE -> "Application Token Failure"
        NO_PRIMARY_NETWORK -> "No Primary Network"
        NO_USER_TOKEN -> "No User Token"
        READY -> "Session Ready"
        else -> "Unknown ($state)"
    }
}
