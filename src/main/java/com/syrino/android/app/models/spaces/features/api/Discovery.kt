package com.syrino.android.app.models.spaces.features.api

/**
 * A space's discovery feature (spaces and members to find).
 */
interface Discovery : Feature
{
    val parentId: Long
}

/** Space [parentId]'s members directory ("members") or discovery, to open. */
class SpacePlaceFeature(override val type: String, override val parentId: Long) : MemberList, Discovery
