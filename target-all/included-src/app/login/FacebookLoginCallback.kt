package app.login

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import io.reactivex.ObservableEmitter

/**
 * Hands the end of a Facebook login to [emitter]: a login emits its result and completes, a
 * cancelled one completes without a result, and a failed one ends in the error.
 */
class FacebookLoginCallback(private val emitter: ObservableEmitter<Any>) : FacebookCallback<LoginResult> {

    override fun onSuccess(result: LoginResult) {
        emitter.onNext(result)
        emitter.onComplete()
    }

    override fun onCancel() {
        emitter.onComplete()
    }

    override fun onError(error: FacebookException) {
        emitter.tryOnError(error)
    }
}
