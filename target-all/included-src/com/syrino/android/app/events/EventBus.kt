package com.syrino.android.app.events

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * Hands each event sent on it to everyone collecting [events].
 */
class EventBus<T : Any> {
    private val flow = MutableSharedFlow<T>(extraBufferCapacity = 64)

    val events: SharedFlow<T> get() = flow

    suspend fun send(event: T) {
        flow.emit(event)
    }

    fun send(event: T, scope: CoroutineScope) {
        scope.launch { flow.emit(event) }
    }
}
