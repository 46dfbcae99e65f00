package com.syrino.android.features.live.logging.body

class UiInteractionSetupPermissionsDeniedBody : LivestreamDebugBody("ui_interaction_setup_permissions_denied")
