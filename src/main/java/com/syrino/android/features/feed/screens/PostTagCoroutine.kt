package com.syrino.android.features.feed.screens

import com.syrino.android.data.models.Tag
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Tags the post that [fragment] writes with [tag], the space it goes to. */
class PostTagCoroutine(
    private val fragment: PostFragment,
    private val tag: Tag,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.draft.addTag(tag)
    }
}
