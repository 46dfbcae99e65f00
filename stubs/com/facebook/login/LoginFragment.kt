// Stand-in for the Facebook SDK (com.facebook.android:facebook-login): the screen that hosts a
// login and hands its outcome back to the activity that asked.
package com.facebook.login

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment

class LoginFragment : Fragment() {

    /** The outcome that ended the login, once it has ended. */
    var outcome: LoginClient.Result? = null
        private set

    companion object {
        const val RESULT_KEY = "com.facebook.LoginFragment:Result"

        /** Ends the login: the activity gets OK for a success, CANCELED otherwise, and closes. */
        @JvmStatic
        fun h(fragment: LoginFragment, outcome: LoginClient.Result) {
            fragment.outcome = outcome
            val activity = fragment.activity ?: return
            val resultCode = if (outcome.code == LoginClient.Result.Code.SUCCESS) Activity.RESULT_OK else Activity.RESULT_CANCELED
            activity.setResult(resultCode, Intent().putExtra(RESULT_KEY, outcome.code.name))
            activity.finish()
        }
    }
}
