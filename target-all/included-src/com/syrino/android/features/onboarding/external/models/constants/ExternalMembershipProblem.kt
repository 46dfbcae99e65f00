package com.syrino.android.features.onboarding.external.models.constants

/**
 * What keeps a pending membership from being approved.
 */
enum class ExternalMembershipProblem {
    PRIVATE_QUESTIONS_UNANSWERED,
}
