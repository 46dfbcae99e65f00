// Stand-in for the Facebook SDK (com.facebook.android:facebook-login): the "Continue with
// Facebook" button. Sign-in is not rebuilt: a click starts a login that LoginManager answers as
// cancelled.
package com.facebook.login.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

class LoginButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Button(context, attrs) {
    var permissions: List<String> = listOf("public_profile")

    init {
        text = "Continue with Facebook"
        setOnClickListener { (getContext() as? Activity)?.let { LoginManager.getInstance().logInWithReadPermissions(it, permissions) } }
    }

    fun registerCallback(callbackManager: CallbackManager?, callback: FacebookCallback<LoginResult>?) {
        LoginManager.getInstance().registerCallback(callbackManager, callback)
    }

    companion object {
        /** Hands a login screen's activity result to the callbacks of the manager it came back through. */
        @JvmStatic
        fun c(result: CallbackManager.ActivityResultParameters, callbackManager: CallbackManager? = null) {
            callbackManager?.onActivityResult(result.requestCode, result.resultCode, result.data)
        }
    }
}
