package com.syrino.android.features.onboarding.internal.models

/** The member's answers to the profile questions of the bundle being joined, by question id. */
class InternalRequestAccess {
    val answers = mutableMapOf<Long, String>()

    fun clear() = answers.clear()
}
