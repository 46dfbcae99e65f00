package com.syrino.android.features.gamification.data

import com.syrino.android.features.gamification.data.enums.GamificationEntityType

/** Where a gift is sent from: the entity's kind and its id. */
data class GamificationSource(val type: GamificationEntityType, val id: Long)
