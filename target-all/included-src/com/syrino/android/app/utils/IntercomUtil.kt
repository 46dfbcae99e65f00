package com.syrino.android.app.utils

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.managers.AppConfig
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.contexts.ContextResolver
import com.syrino.android.data.models.ActionWithTitle
import com.syrino.android.data.models.User
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomError
import io.intercom.android.sdk.IntercomStatusCallback
import timber.log.Timber

/**
 * The in-app support messenger's session: the current user is registered with it when a session
 * starts and logged out when it ends.
 */
object IntercomUtil
{
    @JvmStatic
    val client: Intercom
        @JvmName("client") get() = Intercom.client()

    @JvmStatic
    fun getClient(): Intercom = client

    // Whether a user is registered, so the messenger can open.
    @JvmStatic
    val isLoaded: Boolean
        get() = client.userId != null

    // Registers the current user; an empty user is not registered.
    @JvmStatic
    fun registerUser() = registerUser(false, null, null)

    // Registers the current user, then runs onRegistered (and shows the messenger when asked);
    // the SDK's answer also goes to callback.
    @JvmStatic
    fun registerUser(presentAfter: Boolean, onRegistered: (() -> Any?)?, callback: IntercomStatusCallback?)
    {
        val user = User.current()
        if (!user.isValid) return
        Timber.d("Registering support messenger user ${user.id}")
        client.loginIdentifiedUser(user.id.toString(), object : IntercomStatusCallback
        {
            override fun onSuccess()
            {
                onRegistered?.invoke()
                if (presentAfter) client.present()
                callback?.onSuccess()
            }

            override fun onFailure(error: IntercomError)
            {
                callback?.onFailure(error)
            }
        })
    }

    @JvmStatic
    fun logoutUser() = client.logout()

    // The support entry of a screen: the messenger when a user is registered with it, else the
    // network's help page.
    @JvmStatic
    fun getSupportActionAndTitle(@Suppress("UNUSED_PARAMETER") resolver: ContextResolver): ActionWithTitle =
        ActionWithTitle(R.string.core_support, MNAction {
            if (isLoaded) client.present() else AppUtil.launchBrowser(AppConfig.getHelpPageLink())
        })
}
