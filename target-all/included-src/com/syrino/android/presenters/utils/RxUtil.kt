package com.syrino.android.presenters.utils

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer

/**
 * Callbacks that do nothing, for calls that need one where nothing is to happen.
 */
object RxUtil
{
    @JvmStatic
    val emptyConsumer: MNConsumer<Any?> = MNConsumer { }
        @JvmName("emptyConsumerValue") get

    @JvmStatic
    fun getEmptyAction(): MNAction = MNAction { }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> getEmptyConsumer(): MNConsumer<T> = emptyConsumer as MNConsumer<T>
}
