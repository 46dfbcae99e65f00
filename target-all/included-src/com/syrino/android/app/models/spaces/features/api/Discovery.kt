package com.syrino.android.app.models.spaces.features.api

/**
 * A space's discovery feature (spaces and members to find).
 */
interface Discovery : Feature
{
    val parentId: Long
}
