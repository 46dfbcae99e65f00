package com.syrino.android.data.constants

/**
 * Error codes that a CommandError may carry beyond the server's (see CommandError.isCode).
 */
object ErrorCode
{
    // The user cancelled the operation (closed a sign-in dialog, backed out of a picker).
    const val CANCELED_OPERATION = 1000
}
