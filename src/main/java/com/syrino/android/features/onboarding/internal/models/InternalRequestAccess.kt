package com.syrino.android.features.onboarding.internal.models

import com.syrino.android.features.onboarding.external.models.ExternalRequestAccess

/** A member's answers to the profile questions of the bundle being joined: the same as an external visitor's. */
typealias InternalRequestAccess = ExternalRequestAccess
