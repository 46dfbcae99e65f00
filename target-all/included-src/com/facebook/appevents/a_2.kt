package com.facebook.appevents

import com.syrino.android.app.navigation.deeplink.DeepLinkManager

/**
 * Posted to the UI thread with the route of an AppsFlyer deep link (mode 2): opens it in the app,
 * looking an unknown route up on the server.
 */
class a_2(@JvmField val a: Any?, @JvmField val b: Int) : Runnable {
    override fun run() {
        DeepLinkManager.handleLink(a as String, true, false)
    }
}
