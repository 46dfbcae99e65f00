package com.syrino.android.data.models.query

import java.io.Serializable

/**
 * How to narrow a bundle list: by spaces, by kind, by gate type. Each with* call adds to the query
 * and gives back the same options.
 */
class BundleQueryOptions : Serializable
{
    // Gates of bundles that internal onboarding handles, by the server's names.
    enum class InternalBundleGateType(val gateType: String)
    {
        PROFILE_QUESTIONS("profile_questions"),
        APPROVAL("approval"),
    }

    private val spaceIds = mutableListOf<Long>()
    private var flexSpaceTypes = false
    private var internalBundles = false
    private val gateTypes = mutableListOf<String>()

    fun withSpaceIds(vararg ids: Long) = apply { spaceIds += ids.toList() }

    fun withFlexSpaceTypes() = apply { flexSpaceTypes = true }

    fun withInternalBundles() = apply { internalBundles = true }

    fun withSupportedGateTypes(types: Collection<String>) = apply { gateTypes += types }

    fun toQuery(): Map<String, String> = buildMap {
        if (spaceIds.isNotEmpty()) put("space_ids", spaceIds.joinToString(","))
        if (flexSpaceTypes) put("space_type", "flex_space")
        if (internalBundles) put("internal", "true")
        if (gateTypes.isNotEmpty()) put("gate_types", gateTypes.joinToString(","))
    }
}
