package com.syrino.android.features.cheers.service

import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.CheerData
import com.syrino.android.data.result.SimpleResult
import kotlinx.coroutines.CompletableDeferred

class CheersServiceImpl : CheersService {

    override suspend fun getCheers(
        postId: Long,
        page: Int,
        pageSize: Int
    ): SimpleResult<List<CheerData>, CommandError> {
        // Only the first complete() call sets the result. Any later callback is ignored.
        val deferred = CompletableDeferred<SimpleResult<List<CheerData>, CommandError>>()

        // Bridge the callback-based network call into a suspending result
        NetworkPresenter.getCheers(
            MBApplication.getMainActivity(),
            postId,
            page,
            pageSize,
            { cheers -> deferred.complete(SimpleResult.success(cheers)) },
            { error -> deferred.complete(SimpleResult.failure(error)) }
        )

        // Suspends until one of the two callbacks completes the deferred. There is no timeout, so
        // if neither callback runs, this call stays suspended.
        return deferred.await()
    }
}
