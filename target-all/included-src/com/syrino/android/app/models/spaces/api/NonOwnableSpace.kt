package com.syrino.android.app.models.spaces.api

import com.syrino.android.app.models.spaces.SegmentImpl
import com.syrino.android.data.json.space.SpaceData

/**
 * A space that belongs to another one (a segment of members, a live space), with no members of its own.
 */
interface NonOwnableSpace : Space
{
    // The ID of the space it belongs to.
    val parentId: Long

    companion object
    {
        @JvmField
        val EMPTY: NonOwnableSpace = SegmentImpl(SpaceData())
    }
}
