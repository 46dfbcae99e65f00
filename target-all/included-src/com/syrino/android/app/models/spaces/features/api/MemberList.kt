package com.syrino.android.app.models.spaces.features.api

/**
 * A space's members directory feature.
 */
interface MemberList : Feature
{
    val parentId: Long
}
