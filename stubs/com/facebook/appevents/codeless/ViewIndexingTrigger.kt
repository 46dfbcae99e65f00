// Stand-in for the Facebook SDK (com.facebook.android:facebook-core): tells a listener when the
// device was shaken (which starts codeless event setup).
package com.facebook.appevents.codeless

class ViewIndexingTrigger {
    private var listener: OnShakeListener? = null


    fun shake() {
        listener?.onShake()
    }

    fun interface OnShakeListener {
        fun onShake()
    }
}
