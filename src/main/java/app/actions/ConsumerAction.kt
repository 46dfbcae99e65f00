package app.actions

import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.ui.dialogs.LoadingDialog
import java.io.Serializable

/**
 * The error side of a request, by [kind]. Kind 20 (a failed user refresh): closes the loading
 * dialog and hands the error on to [consumer].
 */
class ConsumerAction(private val kind: Int, private val consumer: MNConsumer<*>) : MNConsumer<CommandError>, Serializable
{
    @Suppress("UNCHECKED_CAST")
    override fun acceptThrows(value: CommandError)
    {
        when (kind)
        {
            20 ->
            {
                LoadingDialog.close()
                MNCallback.safeInvoke(consumer as MNConsumer<Any?>, value)
            }
        }
    }
}
