package com.syrino.android.features.live.models

import com.syrino.android.app.models.spaces.api.LiveSpace
import java.io.Serializable

/** The network's live spaces that are on air now, in the order they came on. */
class GlobalLiveSpaces : Serializable {
    private val spaces = mutableListOf<LiveSpace>()

    val count: Int get() = spaces.size

    fun addAll(spaces: List<LiveSpace>) = spaces.forEach(::dynamicAdd)

    /** Adds [space] as it comes on air, unless it is listed already. */
    fun dynamicAdd(space: LiveSpace) {
        if (spaces.none { it.id == space.id }) spaces += space
    }
}
