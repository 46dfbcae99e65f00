package com.syrino.android.app.analytics.live

import com.syrino.android.app.analytics.ClickAnalyticsEventModel
import com.syrino.android.app.analytics.ClickEvent
import com.syrino.android.app.analytics.ObjectType

/**
 * A click on a livestream preview, about that live space.
 */
class ClickGlobalLivestreamPreviewEventModel(liveSpaceId: Long, event: ClickEvent) :
    ClickAnalyticsEventModel(event, liveSpaceId.toString(), ObjectType.LIVESTREAM)
