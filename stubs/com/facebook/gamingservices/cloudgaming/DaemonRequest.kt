// Stand-in for the Facebook SDK (com.facebook.android:facebook-gamingservices): a request to the
// cloud-gaming daemon, answered through its callback.
package com.facebook.gamingservices.cloudgaming

import com.facebook.GraphResponse

class DaemonRequest(val callback: Callback?) {
    fun interface Callback {
        fun onCompleted(response: GraphResponse)
    }
}
