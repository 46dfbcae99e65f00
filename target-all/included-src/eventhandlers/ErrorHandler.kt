package eventhandlers

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import timber.log.Timber

/**
 * Hears a background request fail; [index] picks what follows. Index 4 (marking a space's table
 * of contents seen) only logs, since the member is not waiting on it.
 */
class ErrorHandler(val index: Int) : MNConsumer<CommandError> {
    override fun acceptThrows(value: CommandError) {
        when (index) {
            4 -> Timber.e("Failed to mark the table of contents seen: %s", value.message)
        }
    }
}
