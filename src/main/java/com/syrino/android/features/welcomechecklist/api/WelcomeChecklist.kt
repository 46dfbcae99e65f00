package com.syrino.android.features.welcomechecklist.api

import app.bootstrap.SessionResultConsumer
import com.google.gson.JsonArray
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.presenters.utils.SubscriptionHandler
import java.io.Serializable

/** The steps of network [networkId]'s welcome checklist, with the member's progress in each. */
class WelcomeChecklist(private val networkId: Long) : Serializable {

    @Transient
    var items: JsonArray = JsonArray()
        private set

    val isEmpty: Boolean get() = items.isEmpty

    /** Fetches the steps and their progress; a failure is logged. */
    fun fetchProgress(handler: SubscriptionHandler?) {
        NetworkPresenter.request<JsonArray>(
            handler, "GET", "networks/$networkId/welcome_checklist", null, JsonArray::class.java, networkId,
            onSuccess = { items = it },
            onError = SessionResultConsumer(29, MNConsumer { }),
        )
    }
}
