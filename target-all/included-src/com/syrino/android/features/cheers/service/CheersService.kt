package com.syrino.android.features.cheers.service

import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.CheerData
import com.syrino.android.data.result.SimpleResult

/** The cheers (reactions) given to a post, page by page. */
interface CheersService {
    suspend fun getCheers(postId: Long, page: Int, pageSize: Int): SimpleResult<List<CheerData>, CommandError>
}
