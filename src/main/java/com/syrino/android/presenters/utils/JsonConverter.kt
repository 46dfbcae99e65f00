/*
 * Holds one Gson set up for the app's feed data. It converts draft posts, sticky navigation
 * destinations and Long-keyed string maps to JSON and back. Writing goes straight through gson.
 * The readers return null or an empty map for blank or broken input instead of throwing.
 */
package com.syrino.android.presenters.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.syrino.android.data.json.EventData
import com.syrino.android.data.json.FeedData
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.syrino.android.features.content.shared.data.DraftQuickPost
import com.syrino.android.app.navigation.data.StickyNavigationDestination
import timber.log.Timber

/**
 * Turns the app's stored values into JSON and back.
 */
object JsonConverter
{
    /** A feed item of type "event" carries its post as EventData. */
    @JvmStatic
    val gson: Gson = GsonBuilder().registerTypeAdapter(FeedData::class.java, JsonDeserializer { json, _, _ ->
        Gson().fromJson(json, FeedData::class.java).apply { if (type == "event") post = Gson().fromJson(json.asJsonObject["post"], EventData::class.java) }
    }).create()

    @JvmStatic
    fun serializeDraftQuickPost(draft: DraftQuickPost): String = gson.toJson(draft)

    // Gson writes the Long keys as JSON strings, for example {"12":"a"}, which is why the reader
    // parses keys back with toLongOrNull.
    @JvmStatic
    fun serializeStringMap(map: Map<Long, String>): String = gson.toJson(map)

    // A minimal Feature that carries only the stored feature name.
    private class NamedFeature(override val type: String) : com.syrino.android.app.models.spaces.features.api.Feature

    // {"type": "GLOBAL_FEATURE", "feature": "feed", "entity_id": 12}; null for blank or unreadable JSON.
    @JvmStatic
    fun deserializeStickyNavigationDestination(json: String?): StickyNavigationDestination?
    {
        if (json.isNullOrBlank()) return null
        // runCatching turns any failure into null. That includes a root that is not an object, a
        // missing type (asString on null throws), and a type name that valueOf does not know.
        return runCatching {
            val root = com.google.gson.JsonParser.parseString(json).asJsonObject
            // A missing or JSON-null feature gives no feature, and a missing or null entity_id
            // gives -1.
            StickyNavigationDestination(
                StickyNavigationDestination.Type.valueOf(root.get("type").asString),
                root.get("feature")?.takeUnless { it.isJsonNull }?.asString?.let { NamedFeature(it) },
                root.get("entity_id")?.takeUnless { it.isJsonNull }?.asLong ?: -1L)
        }.getOrNull()
    }

    // Blank or unreadable JSON gives an empty map; entries with a blank value are dropped.
    @JvmStatic
    fun deserializeAndSanitizeStringMap(json: String?): Map<Long, String>
    {
        if (json.isNullOrBlank()) return emptyMap()
        return try
        {
            // Values are read as nullable strings, so a JSON null value can be seen and dropped
            // below.
            val type = object : TypeToken<Map<String, String?>>() {}.type
            // fromJson gives null for input such as the literal null, hence the fallback to an
            // empty map.
            val raw: Map<String, String?> = gson.fromJson(json, type) ?: emptyMap()
            raw.mapNotNull { (key, value) ->
                val id = key.toLongOrNull()
                // Keys that are not whole numbers are dropped, and so are blank values. For
                // example {"5":"x","a":"y","6":" "} gives {5=x}.
                if (id == null || value.isNullOrBlank()) null else id to value
            }.toMap()
        }
        catch (e: JsonParseException)
        {
            Timber.w(e, "Could not read the stored string map")
            emptyMap()
        }
    }
}
