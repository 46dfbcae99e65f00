package com.syrino.android.presenters.utils

import com.syrino.android.contexts.ContextResolver

/**
 * What a request is made on behalf of (a screen, a component): the requests that NetworkPresenter
 * makes for it deliver their results only while it still wants them.
 */
interface SubscriptionHandler : ContextResolver
{
    // False once the handler is gone (a closed screen): results that arrive later are dropped.
    val isSubscriptionActive: Boolean
        get() = true
}
