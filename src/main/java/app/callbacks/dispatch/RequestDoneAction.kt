package app.callbacks.dispatch

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.models.utils.MoreMenuResult
import com.syrino.android.ui.dialogs.LoadingDialog
import java.io.Serializable

/**
 * What runs when a request that a setting or a card's menu sent has succeeded, or when its
 * confirmation was cancelled; kind picks which. The kinds after a request close the loading dialog
 * that it showed.
 */
class RequestDoneAction(private val kind: Int, private val consumer: MNConsumer<*>?) : MNAction, Serializable
{
    @Suppress("UNCHECKED_CAST")
    override fun runThrows()
    {
        val consumer = consumer as MNConsumer<Any?>?
        when (kind)
        {
            // The new email address was saved.
            0 -> MNCallback.safeInvoke(consumer, true)
            // A cheer was toggled.
            11 -> LoadingDialog.close()
            // A confirmation was cancelled: the menu's result is that nothing changed.
            15 -> MNCallback.safeInvoke(consumer, MoreMenuResult.create(NO_CHANGE))
            // An event was deleted.
            16 -> {
                LoadingDialog.close()
                MNCallback.safeInvoke(consumer, MoreMenuResult.create(EVENT_DELETED))
            }
            // A post was deleted.
            else -> {
                LoadingDialog.close()
                MNCallback.safeInvoke(consumer, MoreMenuResult.create(POST_DELETED))
            }
        }
    }

    companion object
    {
        // Menu results; a list of event cards changes on either deletion (7 or 8).
        const val NO_CHANGE = 0
        const val POST_DELETED = 7
        const val EVENT_DELETED = 8
    }
}
