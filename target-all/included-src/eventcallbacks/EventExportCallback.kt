package eventcallbacks

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.data.json.LinkData
import com.syrino.android.data.models.Event
import com.syrino.android.ui.dialogs.LoadingDialog

/**
 * Receives the export link of [event], asked for under the loading dialog; [index] picks what
 * follows. Index 3 closes the dialog and opens the link, which adds the event to a calendar.
 */
class EventExportCallback(val event: Event, val index: Int) : MNConsumer<LinkData> {
    override fun acceptThrows(value: LinkData) {
        when (index) {
            3 -> {
                LoadingDialog.close()
                AppUtil.launchBrowser(value.link)
            }
        }
    }
}
