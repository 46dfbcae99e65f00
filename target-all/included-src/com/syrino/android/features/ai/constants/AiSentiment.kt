package com.syrino.android.features.ai.constants

/** A member's rating of what the AI suggested. */
enum class AiSentiment {
    POSITIVE,
    NEGATIVE,
}
