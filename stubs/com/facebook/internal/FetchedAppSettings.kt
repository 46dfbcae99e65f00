// Stand-in for the Facebook SDK (com.facebook.android:facebook-core): the app's settings as the
// Facebook server gave them; none can be fetched here, so features stay off.
package com.facebook.internal

class FetchedAppSettings(val codelessEventsEnabled: Boolean = false)
