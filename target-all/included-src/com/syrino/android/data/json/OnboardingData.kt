package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * What onboarding offers: the categories a creator may choose.
 */
data class OnboardingData(
    @SerializedName("creator_categories") var creatorCategories: List<SelectableCategoryData> = emptyList(),
) : Serializable
