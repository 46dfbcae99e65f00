package com.syrino.android.features.welcomechecklist.models.data

import app.bootstrap.SessionResultConsumer
import app.dispatch4.SwitchConsumer
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.welcomechecklist.models.json.data.WelcomeChecklistData
import com.syrino.android.presenters.utils.SubscriptionHandler
import java.io.Serializable

/** The steps of network [networkId]'s welcome checklist, with the member's progress in each. */
class WelcomeChecklist(private val networkId: Long) : Serializable {

    @Transient
    var items: List<WelcomeChecklistItem> = emptyList()
        private set

    val isEmpty: Boolean get() = items.isEmpty()

    /** Fetches the steps and their progress; a failure is logged. */
    fun fetchProgress(handler: SubscriptionHandler?) {
        NetworkPresenter.request<WelcomeChecklistData>(
            handler, "GET", "networks/$networkId/welcome_checklist", null, WelcomeChecklistData::class.java, networkId,
            onSuccess = { SwitchConsumer(this, null, 18).accept(it) },
            onError = SessionResultConsumer(29, MNConsumer { }),
        )
    }

    companion object {
        /** [checklist] takes the fetched steps of [data], then goes to [onLoaded]. */
        @JvmStatic
        fun applyChecklistData(checklist: WelcomeChecklist, onLoaded: MNConsumer<Any?>?, data: WelcomeChecklistData) {
            checklist.items = data.items.map { WelcomeChecklistItem(it, it.isComplete) }
            MNCallback.safeInvoke(onLoaded, checklist)
        }
    }
}
