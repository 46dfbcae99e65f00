/*
 * Turns the callback-based highlighted-hashtags request into a suspending call: the success
 * consumer resumes the coroutine with the page, and the failure consumer resumes it with the error
 * as an exception.
 */
package com.syrino.android.features.hashtags.usecases

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.ListData
import com.syrino.android.features.hashtags.json.data.HashtagData
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/** Loads a page of the hashtags that a space highlights; a failure throws its CommandError. */
class GetHighlightedHashtagsUseCase {
    /**
     * No cancellation handler is registered, so cancelling the caller leaves the request running.
     */
    suspend operator fun invoke(spaceId: Long, page: Int, pageSize: Int): ListData<HashtagData> = suspendCancellableCoroutine { continuation ->
        NetworkPresenter.getHighlightedHashtags(null, spaceId, page, pageSize,
            MNConsumer { continuation.resume(it) }, MNConsumer { continuation.resumeWithException(it) })
    }
}
