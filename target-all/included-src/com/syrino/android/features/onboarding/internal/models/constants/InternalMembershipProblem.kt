package com.syrino.android.features.onboarding.internal.models.constants

/**
 * What keeps a member's joining of another paid space from being complete: which gates (profile
 * questions, host approval, payment) still wait, or why the plan cannot be had.
 */
enum class InternalMembershipProblem {
    STARTING_NEW_INTERNAL_ONBOARDING_SESSION,
    PAID_BUNDLE_ARCHIVED,
    PAID_BUNDLE_UNAVAILABLE,
    PAID_GATELESS_PENDING_PAYMENT,
    PAID_QUESTIONS_UNANSWERED,
    PAID_QUESTIONS_PENDING_PAYMENT,
    PAID_APPROVAL_PENDING,
    PAID_APPROVAL_PENDING_PAYMENT,
    PAID_APPROVAL_DENIED,
    PAID_QUESTIONS_AND_APPROVAL_UNANSWERED,
    PAID_QUESTIONS_AND_APPROVAL_PENDING,
    QUESTIONS_AND_APPROVAL_PENDING_PAYMENT,
    PAID_QUESTIONS_AND_APPROVAL_DENIED,
    UNKNOWN,
}
