package com.syrino.android.app.navigation.data

import com.syrino.android.app.models.spaces.features.api.Feature

/**
 * Where the user was when the app was last left, to open there again: a global feature of the
 * network, a collection of spaces or a flex space ([entityId] names the last two).
 */
data class StickyNavigationDestination(
    val type: Type,
    val selectedFeature: Feature? = null,
    val entityId: Long = -1L,
)
{
    enum class Type
    {
        GLOBAL_FEATURE,
        COLLECTION,
        FLEX_SPACE,
    }

    /** A feature destination names its feature; the others name their collection or space. */
    val isValid: Boolean
        get() = when (type)
        {
            Type.GLOBAL_FEATURE -> selectedFeature != null
            Type.COLLECTION, Type.FLEX_SPACE -> entityId > 0L
        }
}
