package com.syrino.android.app.models.spaces.features.api

/**
 * A feature of a space (its feed, events, members...), by the server's type name.
 */
interface Feature
{
    val type: String
}
