package com.syrino.android.app.navigation.deeplink

import com.syrino.android.app.network.CommandError

/**
 * How handling a link ended: handled, not known to the app, or failed (with the error, when there
 * is one).
 */
data class DeepLinkResult(val status: Status, val error: CommandError? = null)
{
    enum class Status
    {
        SUCCESS,
        UNRESOLVED,
        HANDLER_ERROR,
        ENDPOINT_ERROR,
    }

    val isSuccess: Boolean
        get() = status == Status.SUCCESS

    companion object
    {
        @JvmStatic
        fun success() = DeepLinkResult(Status.SUCCESS)

        /** No handler takes the link. */
        @JvmStatic
        fun unresolved() = DeepLinkResult(Status.UNRESOLVED)

        /** The link's handler failed. */
        @JvmStatic
        fun handlerError(error: CommandError?) = DeepLinkResult(Status.HANDLER_ERROR, error)

        /** Looking the link up on the server failed. */
        @JvmStatic
        fun endpointError(error: CommandError?) = DeepLinkResult(Status.ENDPOINT_ERROR, error)
    }
}
