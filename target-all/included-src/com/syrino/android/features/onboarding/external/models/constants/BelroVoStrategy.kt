package com.syrino.android.features.onboarding.external.models.constants

/**
 * The flows of external onboarding (a visitor joining, creating or managing a network). The
 * navigator runs one strategy at a time, each a sequence of [BelroVoScreen]s.
 */
enum class BelroVoStrategy {
    SIGN_IN,
    NETWORK_SIGN_IN,
    NETWORK_SIGN_UP,
    FORGOT_PASSWORD,
    GOOGLE_AUTH,
    FACEBOOK_AUTH,
    LINKEDIN_AUTH,
    CREATE_NETWORK,
    REQUEST_NETWORKS,
    LAUNCH_MULTI_TENANT,
    EXTERNAL_GATES,
    QUESTIONS_GATE,
    PRIVATE_QUESTIONS_AND_APPROVAL,
    PAID_QUESTIONS_AND_APPROVAL,
    PAID_SIGN_UP,
    PAID_TAIL,
    PLAN_MODIFICATION,
    MEMBERSHIP_STATUS,
    ACCOUNT_MANAGEMENT,
    DELETE_ACCOUNT,
    COMPLETION,
}
