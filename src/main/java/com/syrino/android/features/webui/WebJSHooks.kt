package com.syrino.android.features.webui

import com.syrino.android.features.webui.screens.WebFragment

/**
 * What a web screen's page asks of the app, and the app's answers back to the page: each answer
 * is a DOM event ([event], its detail [payload] as JSON) dispatched on the page's window.
 */
class WebJSHooks(val webInterface: WebFragment) {
    fun notifyPage(event: String, payload: String = "null") {
        (webInterface.view as? android.webkit.WebView)
            ?.evaluateJavascript("window.dispatchEvent(new CustomEvent('$event', {detail: $payload}));", null)
    }
}
