// Stand-in for the Facebook SDK (com.facebook.android:facebook-login): runs one login and reports
// how it ended.
package com.facebook.login

class LoginClient {
    var onCompletedListener: OnCompletedListener? = null

    fun complete(outcome: Result) {
        onCompletedListener?.onCompleted(outcome)
    }

    class Result(@JvmField val code: Code, @JvmField val token: String?, @JvmField val errorMessage: String?) {
        enum class Code { SUCCESS, CANCEL, ERROR }
    }

    fun interface OnCompletedListener {
        fun onCompleted(outcome: Result)
    }
}
