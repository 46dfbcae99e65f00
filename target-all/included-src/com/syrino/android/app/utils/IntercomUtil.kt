package com.syrino.android.app.utils

import com.syrino.android.data.models.User
import timber.log.Timber

/**
 * The in-app support messenger's session. The messenger service is not part of this build: the
 * session only records which user is registered with it.
 */
object IntercomUtil
{
    @JvmStatic
    var registeredUserId: Long? = null
        private set

    // Whether a user is registered, so the messenger could open.
    @JvmStatic
    val isLoaded: Boolean
        get() = registeredUserId != null

    // Registers the current user; an empty user is not registered.
    @JvmStatic
    fun registerUser()
    {
        val user = User.current()
        if (!user.isValid) return
        Timber.d("Registering support messenger user ${user.id}")
        registeredUserId = user.id
    }

    @JvmStatic
    fun logoutUser()
    {
        registeredUserId = null
    }
}
