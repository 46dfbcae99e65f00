package eventhandlers

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.data.json.EventPassData
import com.syrino.android.presenters.utils.SubscriptionHandler

/**
 * Hears an event's pass fetched for [handler]; [index] picks what follows. Index 2 runs
 * [onFetched], the step that also follows a failed fetch, then opens the pass's link.
 */
class EventPassCallback(val handler: SubscriptionHandler, val onFetched: MNAction, val index: Int) : MNConsumer<EventPassData> {
    override fun acceptThrows(value: EventPassData) {
        when (index) {
            2 -> {
                onFetched.run()
                AppUtil.launchBrowser(value.externalEventLink)
            }
        }
    }
}
