package com.syrino.android.features.onboarding.external.screens

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.onboarding.external.data.ExternalUserCredentials
import com.syrino.android.features.onboarding.external.models.BelroVo
import com.syrino.android.models.utils.UrlUtil
import com.syrino.android.ui.dialogs.MBDialog

/**
 * Signing in through the network's own sign-in page (single sign-on), shown in a web view. When
 * the page sends the browser back to the app with a token, the token becomes the visitor's
 * credential and the dialog closes; closing it otherwise leaves the visitor without one.
 */
class ExternalSSOAuthDialog : MBDialog() {

    val authUrl: String get() = arguments?.getString(ARG_URL).orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = arguments?.getString(ARG_TITLE).orEmpty() })
            addView(WebView(context).apply {
                settings.javaScriptEnabled = true
                webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                        onRedirect(request.url.toString())
                }
                loadUrl(authUrl)
            })
        }

    /** Takes the token from a redirect back to the app; returns whether the link was that one. */
    fun onRedirect(url: String): Boolean {
        val uri = Uri.parse(url)
        if (!uri.scheme.equals(UrlUtil.APP_SCHEME, ignoreCase = true)) return false
        uri.getQueryParameter("token")?.takeIf { it.isNotBlank() }?.let {
            BelroVo.userCredentials.setExternalCredential(ExternalUserCredentials.PROVIDER_SSO, it)
        }
        dismiss()
        return true
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_URL = "auth_url"

        @JvmStatic
        fun create(title: MNString, authUrl: String) = ExternalSSOAuthDialog().apply {
            arguments = Bundle().apply {
                putString(ARG_TITLE, title.get())
                putString(ARG_URL, authUrl)
            }
        }
    }
}
