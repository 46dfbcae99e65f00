package com.syrino.android.features.live.logging.body

class UiInteractionPromotionInviteAccepted : LivestreamDebugBody("ui_interaction_promotion_invite_accepted")
