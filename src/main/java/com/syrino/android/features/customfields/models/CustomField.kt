package com.syrino.android.features.customfields.models

import com.syrino.android.app.models.spaces.api.Segment
import java.io.Serializable

/**
 * A question that a network asks on its members' profiles, with the member's answer: a text, or
 * the segments (groups of members) picked. [maxCharacters] is null when the answer's length is
 * free.
 */
data class CustomField(
    val id: Long = -1,
    val title: String? = null,
    val description: String? = null,
    val placeholder: String? = null,
    val textAnswer: String = "",
    val maxCharacters: Int? = null,
    val segments: List<Segment> = emptyList(),
) : Serializable
