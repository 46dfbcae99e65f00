package com.syrino.android.app.models.spaces

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.models.spaces.api.Segment
import com.syrino.android.data.json.space.SegmentData
import com.syrino.android.data.json.space.SpaceData

class SegmentImpl(data: SpaceData) : SpaceImpl(data), Segment
{
    override val title: String get() = data.title.ifEmpty { data.name }

    companion object
    {
        // Takes in fetched data, then runs onApplied.
        @JvmStatic
        fun applySegmentData(segment: SegmentImpl, onApplied: MNAction?, data: SegmentData)
        {
            segment.data = segment.data.copy(id = data.id, title = data.title, parentId = data.parentId)
            MNCallback.safeInvoke(onApplied)
        }
    }
}
