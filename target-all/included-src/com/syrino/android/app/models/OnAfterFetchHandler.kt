package com.syrino.android.app.models

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.presenters.utils.SubscriptionHandler

/**
 * A fetched model that needs more fetched before it can be used: onAfterFetch does that, then
 * runs onComplete (or hands the failure to onError).
 */
interface OnAfterFetchHandler
{
    fun onAfterFetch(handler: SubscriptionHandler, onComplete: MNAction, onError: MNConsumer<Any?>)
}
