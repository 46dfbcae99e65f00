package app.deeplink

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.navigation.deeplink.DeepLinkContext
import java.io.Serializable
import timber.log.Timber

/**
 * Reports to [deepLinkContext] that the screen a bundle or conversation link named is shown:
 * [caseId] 0 the plan's about screen, 1 a chat with a member, 2 a space's chat.
 */
class DeepLinkSpaceConsumer(
    val deepLinkContext: DeepLinkContext,
    val caseId: Int
) : MNAction, Serializable {

    override fun runThrows() {
        when (caseId) {
            0 -> Timber.d("Plan about screen shown")
            1 -> Timber.d("Member chat shown")
            else -> Timber.d("Space chat shown")
        }
        deepLinkContext.signalSuccess()
    }
}
