package com.syrino.android.data.contracts

import com.syrino.android.app.network.CommandError

/**
 * The outcome of loading one more page: how many items came and whether more remain, an error, or
 * nothing done (no more pages, or a load already running).
 */
sealed class PageLoadResult
{
    data class Success(val count: Int, val hasMore: Boolean) : PageLoadResult()

    data class Error(val error: CommandError) : PageLoadResult()

    object NoOp : PageLoadResult()
}
