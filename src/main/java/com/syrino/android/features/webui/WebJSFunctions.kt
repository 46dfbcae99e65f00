package com.syrino.android.features.webui

/** The app's functions that a web screen's script calls; [pending] while the page's answer is awaited. */
class WebJSFunctions {
    @Volatile
    var pending = false
}
