package com.syrino.android.app.models.spaces

import com.syrino.android.app.models.spaces.api.Space
import com.syrino.android.app.models.spaces.features.api.Feature
import com.syrino.android.data.json.space.SpaceData
import java.io.Serializable

/**
 * A space backed by the server's data, which a fetch replaces.
 */
abstract class SpaceImpl(data: SpaceData) : Space, Serializable
{
    var data: SpaceData = data
        protected set

    override val id: Long get() = data.id
    override val name: String get() = data.name
    override val type: String get() = data.type

    open val parentId: Long get() = data.parentId

    override val canNavigateToSpace: Boolean
        get() = data.isMember || data.privacy == "public"

    override fun isFeatureEnabled(feature: Feature?): Boolean = feature != null && data.features.any { it.type == feature.type && it.enabled }

    override fun getFeatureName(feature: Feature?): String = if (feature == null) "" else data.features.firstOrNull { it.type == feature.type }?.name.orEmpty()

    override fun canCreate(contentType: String): Boolean = contentType in data.canCreate

    override fun equals(other: Any?) = other is Space && other.javaClass == javaClass && other.id == id

    override fun hashCode() = id.hashCode()

    override fun toString() = "${javaClass.simpleName}($id, $name)"
}
