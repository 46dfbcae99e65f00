package app.deeplink

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.deeplink.DeepLinkContext
import com.syrino.android.app.network.CommandError
import java.io.Serializable
import timber.log.Timber

/**
 * Reports to [deepLinkContext] that the place a link named has been shown. It is handed on both as
 * an action (navigation commands, plan screens) and as a consumer (web pages, invites); [index]
 * names the handler. Indices 17 and 29 are the error side of a web page and report its error;
 * 2 and 23 would go on to start a live broadcast, which this build cannot do.
 */
class DeepLinkFeedConsumer(
    val deepLinkContext: DeepLinkContext,
    val index: Int
) : MNAction, MNConsumer<Any?>, Serializable {

    override fun runThrows() = acceptThrows(null)

    override fun acceptThrows(value: Any?) {
        when (index) {
            17, 29 -> {
                val error = value as CommandError?
                Timber.e("Could not show the web page: %s", error?.message)
                deepLinkContext.signalError(error)
            }

            2, 23 -> {
                Timber.w("Shown; a live broadcast can't be started here")
                deepLinkContext.signalError(CommandError.genericClientError("Live broadcasts are not available"))
            }

            else -> deepLinkContext.signalSuccess()
        }
    }
}
