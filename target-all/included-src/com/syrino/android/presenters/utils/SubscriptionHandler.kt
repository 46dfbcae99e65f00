package com.syrino.android.presenters.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.syrino.android.contexts.ContextResolver
import com.syrino.android.contexts.MBApplication
import kotlinx.coroutines.CoroutineScope

/**
 * What a request is made on behalf of (a screen, a component): the requests that NetworkPresenter
 * makes for it deliver their results only while it still wants them.
 */
interface SubscriptionHandler : ContextResolver
{
    // False once the handler is gone (a closed screen): results that arrive later are dropped.
    val isSubscriptionActive: Boolean
        get() = true

    // Work started for the handler: cancelled with its lifecycle when it has one, else it runs in
    // the application's scope.
    val lifecycleScope: CoroutineScope
        get() = (this as? LifecycleOwner)?.lifecycleScope ?: MBApplication.scope
}
