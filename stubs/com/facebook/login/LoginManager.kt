// Stand-in for the Facebook SDK (com.facebook.android:facebook-login). Sign-in is not rebuilt:
// every login is answered as cancelled by the user.
package com.facebook.login

import android.app.Activity
import com.facebook.CallbackManager
import com.facebook.FacebookCallback

class LoginManager private constructor() {
    private var callback: FacebookCallback<LoginResult>? = null

    fun registerCallback(callbackManager: CallbackManager?, callback: FacebookCallback<LoginResult>?) {
        this.callback = callback
    }

    fun unregisterCallback(callbackManager: CallbackManager?) {
        callback = null
    }

    /** No Facebook app or web login exists here, so the registered callback hears that the login was cancelled. */
    fun logInWithReadPermissions(activity: Activity, permissions: Collection<String>?) {
        callback?.onCancel()
    }


    companion object {
        private val instance = LoginManager()

        @JvmStatic
        fun getInstance(): LoginManager = instance
    }
}
