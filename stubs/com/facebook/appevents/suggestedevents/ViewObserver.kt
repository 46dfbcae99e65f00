// Stand-in for the Facebook SDK (com.facebook.android:facebook-core): watches an activity's views
// for suggested events; each scheduled pass counts as one look at the views.
package com.facebook.appevents.suggestedevents

import android.app.Activity
import java.lang.ref.WeakReference

class ViewObserver(activity: Activity) {
    private val activityReference = WeakReference(activity)

    /** How many passes have looked at the activity's views. */
    var processCount = 0
        private set

    companion object {
        /** One pass: looks at the views while the activity is still there. */
        @JvmStatic
        fun a(observer: ViewObserver) {
            if (observer.activityReference.get()?.window?.decorView != null) observer.processCount++
        }
    }
}
