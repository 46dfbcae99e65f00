package com.syrino.android.app.models.spaces.api

/**
 * A livestream's space.
 */
interface LiveSpace : NonOwnableSpace
{
    val creatorId: Long

    fun isTransmitting(): Boolean
}
