package com.syrino.android.features.gamification.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A gift the user received ([gift]); [contextTargetable] is where it was sent from. */
data class GiftTransactionData(
    @SerializedName("id") var id: Long = -1,
    @SerializedName("gift") var gift: GiftDefinitionData = GiftDefinitionData(),
    @SerializedName("context_targetable") var contextTargetable: GamificationSource? = null,
) : Serializable
