package app.dispatch

import com.syrino.android.features.web3.components.WalletsListComposite
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import timber.log.Timber
import java.io.Serializable

/**
 * The success callback of a request, run (no result) or accepted (with one); [index] picks what
 * it does with [target].
 */
class ConsumerAdapter(val target: Any?, val index: Int) : MNAction, MNConsumer<Any?>, Serializable {
    override fun runThrows() = acceptThrows(null)

    override fun acceptThrows(value: Any?) {
        when (index) {
            // The gif autoplay change was saved: its revert action (target) is not needed.
            16 -> Timber.d("Saved user Gif Autoplay changes")
            // The wallet was added: the add button takes taps again.
            20 -> (target as WalletsListComposite).addWalletButton.model.markIdle()
        }
    }
}
