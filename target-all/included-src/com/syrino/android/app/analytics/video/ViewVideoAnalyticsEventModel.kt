package com.syrino.android.app.analytics.video

import com.syrino.android.app.analytics.Action
import com.syrino.android.app.analytics.AnalyticsEventModel
import com.syrino.android.app.analytics.ObjectType
import com.syrino.android.data.models.VideoSource

/**
 * The viewing of a video, about that video and its space.
 */
class ViewVideoAnalyticsEventModel(source: VideoSource) :
    AnalyticsEventModel("viewed video", Action.VIEW, ObjectType.VIDEO, source.id.toString())
{
    init
    {
        owningSpaceId = source.spaceId.takeIf { it > 0 }
    }
}
