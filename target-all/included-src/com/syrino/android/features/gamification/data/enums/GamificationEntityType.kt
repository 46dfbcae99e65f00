package com.syrino.android.features.gamification.data.enums

/** The kind of thing that a gift or streak credit was given for. */
enum class GamificationEntityType {
    CHAT,
}
