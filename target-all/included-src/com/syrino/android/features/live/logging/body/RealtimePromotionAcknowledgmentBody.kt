package com.syrino.android.features.live.logging.body

/** A promotion to speaker arrived over realtime. */
class RealtimePromotionAcknowledgmentBody : LivestreamDebugBody("realtime_promotion_acknowledgment") {
    var realtimeMessageUuid: String? = null

    override val details get() = mapOf("realtime_message_uuid" to realtimeMessageUuid)
}
