// Stand-in for the Facebook SDK (com.facebook.android:facebook-core): codeless event setup, which
// starts on a shake when the app's settings allow it.
package com.facebook.appevents.codeless

import com.facebook.internal.FetchedAppSettings

object CodelessManager {
    /** The application id whose codeless setup was started, or null. */
    @Volatile
    var startedApplicationId: String? = null
        private set

    /** After a shake: starts the setup for the application when its settings enable codeless events. */
    @JvmStatic
    fun b(settings: FetchedAppSettings?, applicationId: String) {
        if (settings?.codelessEventsEnabled == true) startedApplicationId = applicationId
    }
}
