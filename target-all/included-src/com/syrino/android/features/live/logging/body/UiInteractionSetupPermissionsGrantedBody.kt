package com.syrino.android.features.live.logging.body

class UiInteractionSetupPermissionsGrantedBody : LivestreamDebugBody("ui_interaction_setup_permissions_granted")
