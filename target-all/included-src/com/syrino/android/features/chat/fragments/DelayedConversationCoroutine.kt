package com.syrino.android.features.chat.fragments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Jumps to the message at [position] once the list has had time to lay out the loaded messages.
 * With older messages preloaded ([hasPreload]) the jump marks the target as reached, else the list
 * only scrolls there.
 */
class DelayedConversationCoroutine(
    val hasPreload: Boolean,
    val fragment: BaseConversationDetailFragment,
    val position: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(LAYOUT_DELAY_MS)
        if (hasPreload) fragment.goToMessageCoroutine(position) else fragment.scrollToPosition(position, false)
    }

    companion object {
        const val LAYOUT_DELAY_MS = 300L
    }
}
