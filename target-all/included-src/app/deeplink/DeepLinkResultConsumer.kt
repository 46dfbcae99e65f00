package app.deeplink

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.navigation.deeplink.DeepLinkManager
import com.syrino.android.app.navigation.deeplink.DeepLinkResult
import com.syrino.android.app.navigation.deeplink.LaunchManager
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.LinkData
import com.syrino.android.models.utils.UrlUtil
import java.io.Serializable
import app.callbacks.actions.ResultCallbackConsumer
import timber.log.Timber

/**
 * Mode 0 handles the LinkData of a successful lookup and mode 1 the CommandError of a failed one.
 * The two public constructors differ only in parameter order, and that order picks the mode.
 */
public class DeepLinkResultConsumer private constructor(
    val mode: Int,
    val callback: (DeepLinkResult) -> Unit,
    val browserFallback: Boolean,
    val url: String,
) : MNConsumer<Any>, Serializable {
    // Consumes the LinkData returned by a successful link lookup.
    public constructor(
        callback: (DeepLinkResult) -> Unit,
        browserFallback: Boolean,
        url: String,
    ) : this(0, callback, browserFallback, url)

    // Consumes the CommandError of a failed link lookup.
    public constructor(
        browserFallback: Boolean,
        callback: (DeepLinkResult) -> Unit,
        url: String,
    ) : this(1, callback, browserFallback, url)

    override fun acceptThrows(value: Any) {
        when (mode) {
            0 -> {
                val response = value as LinkData
                // Launch state returns to READY before any outcome, and the error branch does the
                // same, so no result leaves launch waiting.
                LaunchManager.setState(LaunchManager.State.READY)
                val scheme = UrlUtil.applyScheme(response.link)
                if (UrlUtil.isDeepLink(scheme)) {
                    Timber.d("Get deep link success, continuing deep link handling with $scheme")
                    // The returned link goes through deep-link handling again with its scheme
                    // applied, and its result still reaches the same callback.
                    DeepLinkManager.handleLink(scheme, false, ResultCallbackConsumer({ callback(it as DeepLinkResult) }, 7), browserFallback)
                } else if (browserFallback) {
                    Timber.d("Get deep link success but returned value is not expected, launching browser")
                    // With browser fallback, the caller is told success and the original url opens
                    // in the browser, not the returned link.
                    callback(DeepLinkResult.success())
                    AppUtil.launchBrowserExclusive(url)
                } else {
                    Timber.d("Get deep link success but returned value is not expected, handling failed")
                    callback(DeepLinkResult.unresolved())
                }
            }

            else -> {
                val error = value as CommandError
                LaunchManager.setState(LaunchManager.State.READY)
                if (browserFallback) {
                    Timber.d("Get deep link error, launching browser")
                    callback(DeepLinkResult.success())
                    AppUtil.launchBrowserExclusive(url)
                } else {
                    Timber.d("Get deep link error, handling failed")
                    callback(DeepLinkResult.endpointError(error))
                }
            }
        }
    }
}
