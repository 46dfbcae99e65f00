package com.syrino.android.app.network

import com.syrino.android.R
import com.syrino.android.TechDebt

/**
 * An error from a command: a failed request to the server (with its HTTP status and the server's
 * error code and message) or a failure on the client side.
 */
open class CommandError(
    message: String? = null,
    cause: Throwable? = null,
    // HTTP status of the failed response; 0 when no response came (client-side failure).
    val status: Int = 0,
    // The server's or the client's error code (see data.constants.ErrorCode); 0 when none.
    val errorCode: Int = 0,
) : Exception(message, cause)
{
    constructor(throwable: Throwable) : this(throwable.message, throwable, (throwable as? CommandError)?.status ?: 0,
        (throwable as? CommandError)?.errorCode ?: 0)

    fun isCode(code: Int): Boolean = errorCode == code

    fun isStatus(status: Int): Boolean = this.status == status

    override fun toString(): String = "CommandError(status=$status, errorCode=$errorCode, message=$message)"

    companion object
    {
        // Client-side error codes.
        const val CODE_GENERIC = 1
        const val CODE_CLIENT = 2
        const val CODE_DEEP_LINK = 3
        const val CODE_FILE_SIZE = 4
        const val CODE_BAD_BUNDLE = 5

        // Stands for "no error", e.g. when a flow is dismissed without failing.
        @JvmField
        val NONE = CommandError()

        private fun string(resId: Int): String? =
            runCatching { TechDebt.resolveString(resId) }.getOrNull()

        @JvmStatic
        fun genericError() = CommandError(string(R.string.core_error_generic), errorCode = CODE_GENERIC)

        @JvmStatic
        fun genericClientError(message: String) = CommandError(message, errorCode = CODE_CLIENT)

        @JvmStatic
        fun deepLinkFailure() = CommandError(string(R.string.core_error_deep_link), errorCode = CODE_DEEP_LINK)

        @JvmStatic
        fun fileSizeExceeded() = CommandError(string(R.string.core_error_file_size), errorCode = CODE_FILE_SIZE)

        @JvmStatic
        fun internalOnboardingLaunchWithBadBundle() =
            CommandError(string(R.string.core_error_generic), errorCode = CODE_BAD_BUNDLE)
    }
}
