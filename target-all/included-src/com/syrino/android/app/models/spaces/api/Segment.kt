package com.syrino.android.app.models.spaces.api

/**
 * A group of a network's members (for example those who gave one answer to a profile question).
 */
interface Segment : NonOwnableSpace
{
    val title: String
}
