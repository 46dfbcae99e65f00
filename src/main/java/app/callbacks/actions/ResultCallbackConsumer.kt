/*
 * Adapts one callback to several result sources by casting value according to caseIndex and
 * passing it on. Cases 0 to 3, case 5 and any unmatched index expect a CommandError, while 6 and 7
 * expect a DeepLinkResult. A mismatched or null value throws before callback runs, so callback
 * never receives the wrong type.
 */
package app.callbacks.actions

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppSessionResult
import com.syrino.android.app.navigation.deeplink.DeepLinkResult
import com.syrino.android.app.network.CommandError
import java.io.Serializable
import timber.log.Timber

/**
 * Forwards a result to callback. caseIndex decides what value is cast to and whether it is logged or
 * wrapped first.
 */
class ResultCallbackConsumer(
    val callback: (Any?) -> Unit,
    val caseIndex: Int
) : MNConsumer<Any?>, Serializable {

    override fun acceptThrows(value: Any?) {
        when (caseIndex) {

            0 -> {
                val error = value as CommandError
                callback(error)
            }

            1 -> {
                val error = value as CommandError
                callback(error)
            }

            2 -> {
                val error = value as CommandError
                callback(error)
            }

            3 -> {
                val error = value as CommandError
                callback(error)
            }

            // Failure while resolving the user token from a MUAT
            4 -> {
                val error = value as CommandError
                // Logged at debug level with the message and HTTP status. The callback then gets
                // the error wrapped by AppSessionResult.muatFailure instead of the raw
                // CommandError.
                Timber.d("Failed to resolve user token from MUAT: ${error.message} (HTTP ${error.status})")
                callback(AppSessionResult.muatFailure(error))
            }

            // Failure while fetching the network for activation
            5 -> {
                val error = value as CommandError
                // Logged as a warning, but unlike case 4 the raw error is passed on.
                Timber.w("Failed to fetch the network for activation: ${error.message}")
                callback(error)
            }

            6 -> {
                val result = value as DeepLinkResult
                callback(result)
            }

            7 -> {
                val result = value as DeepLinkResult
                callback(result)
            }

            else -> {
                val error = value as CommandError
                callback(error)
            }
        }
    }
}
