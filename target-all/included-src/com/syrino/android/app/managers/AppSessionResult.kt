package com.syrino.android.app.managers

import com.syrino.android.app.network.CommandError

/**
 * The outcome of a session step (sign-in, sign-up, network fetch, refresh...): success, or an
 * error code that says what went wrong, with the CommandError behind it when there was one.
 */
class AppSessionResult private constructor(
    val errorCode: Int,
    private val error: CommandError?,
)
{
    val isSuccess: Boolean
        get() = errorCode == SUCCESS

    // The error behind a failure; NONE for a success or a failure found on the device.
    val originalError: CommandError
        @JvmName("originalErrorValue") get() = error ?: CommandError.NONE

    fun getOriginalError(): CommandError = originalError

    override fun toString() = "AppSessionResult(errorCode=$errorCode, error=${error?.message})"

    companion object
    {
        const val SUCCESS = 0
        const val GENERAL_FAILURE = 1
        const val UNEXPECTED_SERVER_RESULT = 2
        const val INVALID_STATE = 10
        const val INVALID_PRECONDITION = 11
        const val INVALID_ARGUMENT = 12
        const val INVALID_SESSION = 13
        const val EXTERNAL_AUTHORIZATION_FAILURE = 100
        const val ACCOUNT_ALREADY_EXISTS = 110
        const val INVALID_CREDENTIALS = 120
        const val AUTHORIZATION_FAILURE = 200
        const val NETWORK_NOT_FOUND = 300
        const val MUAT_FAILURE = 400

        // The server's error code that says an account already exists.
        private const val SERVER_ACCOUNT_EXISTS = 110

        @JvmStatic fun success() = AppSessionResult(SUCCESS, null)

        @JvmStatic fun failure(error: CommandError) = AppSessionResult(GENERAL_FAILURE, error)

        @JvmStatic fun generalFailure(error: CommandError) = AppSessionResult(GENERAL_FAILURE, error)

        @JvmStatic fun invalidState() = AppSessionResult(INVALID_STATE, null)

        @JvmStatic fun invalidPrecondition() = AppSessionResult(INVALID_PRECONDITION, null)

        @JvmStatic fun invalidArgument() = AppSessionResult(INVALID_ARGUMENT, null)

        @JvmStatic fun invalidSession() = AppSessionResult(INVALID_SESSION, null)

        @JvmStatic fun muatFailure(error: CommandError) = AppSessionResult(MUAT_FAILURE, error)

        // 401 and 403 are authorization failures, 404 a missing network; anything else is not fatal.
        @JvmStatic
        fun networkFetchFailure(error: CommandError) = AppSessionResult(
            when (error.status)
            {
                401, 403 -> AUTHORIZATION_FAILURE
                404 -> NETWORK_NOT_FOUND
                else -> GENERAL_FAILURE
            }, error)

        // tokenCredentials: the sign-up used external or token credentials, so a refusal means
        // their authorization failed.
        @JvmStatic
        fun signUpFailure(error: CommandError, tokenCredentials: Boolean) = AppSessionResult(
            when
            {
                error.isCode(SERVER_ACCOUNT_EXISTS) -> ACCOUNT_ALREADY_EXISTS
                tokenCredentials && (error.status == 401 || error.status == 403) -> EXTERNAL_AUTHORIZATION_FAILURE
                else -> UNEXPECTED_SERVER_RESULT
            }, error)

        // A refused sign-in is an external authorization failure when external credentials were
        // used, else wrong credentials when a password was given.
        @JvmStatic
        fun signInFailure(error: CommandError, hasPassword: Boolean, hasExternalCredentials: Boolean) = AppSessionResult(
            when
            {
                error.status != 401 && error.status != 403 -> UNEXPECTED_SERVER_RESULT
                hasExternalCredentials -> EXTERNAL_AUTHORIZATION_FAILURE
                hasPassword -> INVALID_CREDENTIALS
                else -> AUTHORIZATION_FAILURE
            }, error)
    }
}
