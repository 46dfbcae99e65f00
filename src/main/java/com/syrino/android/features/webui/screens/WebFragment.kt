package com.syrino.android.features.webui.screens

import com.syrino.android.app.navigation.deeplink.DeepLinkManager
import com.syrino.android.ui.components.headers.TitleComponent
import com.syrino.android.ui.components.headers.TitleModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.features.webui.WebUiNavigator
import com.syrino.android.ui.fragments.MBFragment

/**
 * Shows a web UI page in a web view, with its title.
 */
class WebFragment : MBFragment() {

    var url: String = ""
        private set

    var title: String = ""
        private set

    /** Run (once) instead of the next action that the page asks for. */
    var pendingAction: MNAction? = null

    /** Set while the screen closes, so that the page's last calls are ignored. */
    var isClosing: Boolean = false

    /** Back goes back in the page's history first; [BackButtonHandler.handleBackButton]'s action runs when there is none. */
    val backButtonHandler = BackButtonHandler()

    inner class BackButtonHandler {
        fun handleBackButton(onNoHistory: MNAction?) {
            val web = view as? WebView
            if (web?.canGoBack() == true) web.goBack() else MNCallback.safeInvoke(onNoHistory)
        }
    }

    /** The screen's title bar, which the page can change. */
    val primaryTitle by lazy { TitleComponent(TitleModel.createFor(this)) }

    /** The page is done: the screen closes. */
    fun exitBack() = close()

    /** The page is done with a result ([resultJson]) for the screen that opened this one. */
    fun exitBack(resultJson: String) {
        postResult(requestID, resultJson)
        close()
    }

    /** The page is done and [link] opens in its place. */
    fun exitForward(link: String) {
        close()
        DeepLinkManager.handleLink(link, true, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = arguments?.getString(ARG_URL).orEmpty()
        title = arguments?.getString(ARG_TITLE).orEmpty()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(inflater.context).apply {
            settings.javaScriptEnabled = true
            webViewClient = WebViewClient()
            loadUrl(url)
        }

    companion object {
        private const val ARG_URL = "url"
        private const val ARG_TITLE = "title"

        @JvmStatic
        fun create(navigator: WebUiNavigator) = WebFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_URL, navigator.url)
                putString(ARG_TITLE, navigator.title.get())
            }
        }
    }
}
