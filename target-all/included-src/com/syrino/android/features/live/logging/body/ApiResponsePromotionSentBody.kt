package com.syrino.android.features.live.logging.body

/** The server confirmed that a promotion to speaker was sent to an attendee. */
class ApiResponsePromotionSentBody : LivestreamDebugBody("api_response_promotion_sent") {
    var attendeeId: String? = null
        private set

    fun setAttendeeId(attendeeId: String?) {
        this.attendeeId = attendeeId
    }

    override val details get() = mapOf("attendee_id" to attendeeId)
}
