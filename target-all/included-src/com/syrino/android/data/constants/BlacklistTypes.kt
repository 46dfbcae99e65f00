package com.syrino.android.data.constants

/**
 * Why a member hides something from their feed, by the server's names.
 */
object BlacklistTypes
{
    const val NOT_INTERESTING = "not_interesting"
    const val BLOCK = "block"
}
