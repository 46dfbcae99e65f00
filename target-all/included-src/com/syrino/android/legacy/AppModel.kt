package com.syrino.android.legacy

import com.syrino.android.app.utils.RemoteAsset
import com.syrino.android.models.configs.SharedPrefsConfig
import com.syrino.android.models.utils.SharedPrefUtil

/**
 * The older app-wide model. A new session drops what was fetched for the last one (the preloaded
 * images); signing out also drops the network's saved post drafts.
 */
class AppModel private constructor()
{
    fun reset() = RemoteAsset.clear()

    // Runs while the signed-out network is still the current one, so its keys are the ones removed.
    fun cleanUpWhenSignOut()
    {
        reset()
        SharedPrefUtil.removeValue(SharedPrefsConfig.getDraftPostKey(true))
        SharedPrefUtil.removeValue(SharedPrefsConfig.getDraftPostKey(false))
    }

    companion object
    {
        private val instance = AppModel()

        @JvmStatic
        fun getInstance(): AppModel = instance
    }
}
