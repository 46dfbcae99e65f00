package com.syrino.android.contexts

import android.app.Application
import com.syrino.android.app.events.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * The application: the buses that parts of the app talk over, its scope, and the main activity while one is shown.
 */
class MBApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // A new application has no main activity yet: one left over from an earlier instance is not this app's.
        attach(null)
    }

    companion object {
        @JvmStatic
        val scope: CoroutineScope = MainScope()

        /** Navigation commands, carried out by MainActivity. */
        @JvmStatic
        val navigationBus = EventBus<Any>()

        @JvmStatic
        val eventBus = EventBus<Any>()

        private var currentMainActivity: MainActivity? = null

        @JvmStatic
        fun getMainActivity(): MainActivity =
            currentMainActivity ?: throw IllegalStateException("MainActivity is not running")

        val mainActivity: MainActivity
            @JvmName("mainActivity") get() = getMainActivity()

        @JvmStatic
        fun isMainActivityInitialized(): Boolean = currentMainActivity != null

        internal fun attach(activity: MainActivity?) {
            currentMainActivity = activity
        }
    }
}
