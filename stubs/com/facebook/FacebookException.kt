// Stand-in for the Facebook SDK (com.facebook.android:facebook-core).
package com.facebook

open class FacebookException(message: String?) : RuntimeException(message)
