package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName

/**
 * A person with a line about them (what the lists show under the name).
 */
open class PersonThinData(
    id: Long = -1,
    firstName: String = "",
    lastName: String = "",
    avatarUrl: String = "",
    @SerializedName("headline") var headline: String = "",
) : PersonTinyData(id, firstName, lastName, avatarUrl) {
    /** The streak milestone day the person last reached; null for none. */
    @SerializedName("gamification_milestone_day") var gamificationMilestoneDay: Int? = null
}
