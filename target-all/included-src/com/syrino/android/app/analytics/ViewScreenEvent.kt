package com.syrino.android.app.analytics

/**
 * Named screens whose showing is recorded.
 */
enum class ViewScreenEvent(val eventName: String)
{
    PAID_SCREENING_QUESTIONS("viewed paid screening questions"),
    PAID_SCREENING_QUESTIONS_WITH_APPROVAL("viewed paid screening questions with approval"),
    PRIVATE_SCREENING_QUESTIONS("viewed private screening questions"),
}
