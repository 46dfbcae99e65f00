package com.syrino.android.features.live.logging.body

class UiInteractionPromotionInviteRejected : LivestreamDebugBody("ui_interaction_promotion_invite_rejected")
