// Stand-in for the Intercom Android SDK (io.intercom.android:intercom-sdk): told whether a call
// (such as registering a user) worked.
package io.intercom.android.sdk

interface IntercomStatusCallback {
    fun onSuccess()

    fun onFailure(error: IntercomError)
}

class IntercomError(val errorCode: Int, val errorMessage: String)
