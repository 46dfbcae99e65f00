package com.syrino.android.ui.components

import android.view.View
import android.webkit.CookieManager
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * Html shown in a web view. A tapped link is not followed in place: it goes to [linkClickConsumer].
 */
class HtmlComponent(model: HtmlModel) : BaseComponent<HtmlComponent, HtmlModel>(model) {

    override val layoutResource: Int get() = R.layout.component_html

    var linkClickConsumer: MNConsumer<String>? = null

    private val webView: WebView get() = rootView as WebView

    override fun onInitializeLayout(view: View) {
        webView.webViewClient = object : WebViewClient() {
            @Deprecated("Still the one called for every API level")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                linkClickConsumer?.accept(url)
                return true
            }
        }
    }

    override fun onPopulateView() {
        webView.loadDataWithBaseURL(null, model.html, "text/html", "UTF-8", null)
    }

    companion object {
        /** Forgets what web views stored: cookies and web storage (on sign-out). */
        @JvmStatic
        fun clearCacheAndCookies() {
            CookieManager.getInstance().removeAllCookies(null)
            WebStorage.getInstance().deleteAllData()
        }
    }
}
