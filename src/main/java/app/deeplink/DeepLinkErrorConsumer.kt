/*
 * Turns a failed fetch or navigation into the end of a deep link: the CommandError is logged with
 * a message chosen by problemCase and passed to signalError on the context.
 * FETCH_POST_FOR_BROADCAST is the one case that calls signalSuccess instead. Callers pick the case
 * by number; for example, BundleConversationConsumer passes 2 for a failed plan-about launch, and
 * 5 or 6 for chat navigation, which fall to the else branch.
 */
package app.deeplink

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.deeplink.DeepLinkContext
import com.syrino.android.app.navigation.deeplink.DeepLinkRouter
import com.syrino.android.app.network.CommandError
import java.io.Serializable
import timber.log.Timber

/**
 * Error callback. value is always cast to CommandError before the switch, so every problemCase
 * needs one. Ids not listed in the companion fall to the else branch, which signals the error
 * without logging.
 */
class DeepLinkErrorConsumer(
    val mDeepLinkContext: DeepLinkContext,
    val problemCase: Int
) :
    MNConsumer<Any?>, Serializable {

    @Throws(Throwable::class)
    override fun acceptThrows(value: Any?) {
        DeepLinkRouter.apply {
            val error = value as CommandError
            when (problemCase) {
                FETCH_SPACE_FOR_REFERRAL_LINK -> {
                    Timber.w("Could not fetch referral link: %s", error.message)
                    mDeepLinkContext.signalError(error)
                }

                FETCH_POST_FOR_CHILD -> {
                    Timber.e("Could not open post for children: %s", error.message)
                    mDeepLinkContext.signalError(error)
                }

                FETCH_SPACE_FOR_BUNDLE -> {
                    Timber.e("Could not launch Plan About: %s", error.message)
                    mDeepLinkContext.signalError(error)
                }

                FETCH_POST_FOR_BROADCAST -> {
                    // Logs the post id from the context instead of the error message and reports
                    // success, so this failure never reaches signalError.
                    Timber.e("Unable to fetch post: " + mDeepLinkContext.getPostId())
                    mDeepLinkContext.signalSuccess()
                }

                DIALOG_NAV_FAILED_FROM_NON_MEMBER -> {
                    Timber.e("Could not fetch conversation: %s", error.message)
                    mDeepLinkContext.signalError(error)
                }

                else -> {
                    mDeepLinkContext.signalError(error)
                }
            }
        }
    }

    companion object {
        private const val FETCH_SPACE_FOR_REFERRAL_LINK = 0
        private const val FETCH_POST_FOR_CHILD = 1
        private const val FETCH_SPACE_FOR_BUNDLE = 2
        private const val FETCH_POST_FOR_BROADCAST = 3
        private const val DIALOG_NAV_FAILED_FROM_NON_MEMBER = 4
    }
}
