package com.syrino.android.app.models.spaces

import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.models.spaces.api.Space
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The spaces of the session: those fetched (by ID), the one being shown, and the one whose
 * settings are open. A new or ended session starts empty.
 */
object Spaces
{
    private val cached = mutableMapOf<Long, Space>()

    @JvmStatic
    val currentSpace = MutableStateFlow<Space?>(null)

    @JvmStatic
    val settingsSpace = MutableStateFlow<Space?>(null)

    // Keeps the space, replacing an older copy, and gives it back.
    @Synchronized
    @JvmStatic
    fun <T : Space> cache(space: T): T
    {
        cached[space.id] = space
        return space
    }

    @Synchronized
    @JvmStatic
    fun getCached(spaceId: Long): OwnableSpace? = cached[spaceId] as? OwnableSpace

    // Any kind of cached space (live spaces included).
    @Synchronized
    fun cachedSpace(spaceId: Long): Space? = cached[spaceId]

    @Synchronized
    private fun clear()
    {
        cached.clear()
        currentSpace.value = null
        settingsSpace.value = null
    }

    @JvmStatic
    fun onSessionInitialize() = clear()

    @JvmStatic
    fun onSessionTerminate() = clear()
}
