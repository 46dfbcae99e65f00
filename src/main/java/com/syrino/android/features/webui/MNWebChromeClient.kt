package com.syrino.android.features.webui

import android.webkit.PermissionRequest
import android.webkit.WebChromeClient

/** The web screens' chrome client: a page's request for the camera or microphone waits on the device's permission. */
class MNWebChromeClient : WebChromeClient() {
    companion object {
        /** Answers a page's [request]: what it asked for when [granted], nothing otherwise. */
        @JvmStatic
        fun grantPermission(request: PermissionRequest, granted: Boolean) =
            if (granted) request.grant(request.resources) else request.deny()
    }
}
