package webview

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.deeplink.DeepLinkResult
import com.syrino.android.features.webui.screens.WebFragment
import com.syrino.android.ui.utils.DialogUtil

/** How a link that [fragment]'s page opened ended ([kind] 1): a failure is shown; the page stays. */
class LinkCallback(@Suppress("unused") private val fragment: WebFragment, private val kind: Int) : MNConsumer<DeepLinkResult> {
    override fun acceptThrows(value: DeepLinkResult) {
        if (kind == 1 && !value.isSuccess) DialogUtil.showError(value.error)
    }
}
