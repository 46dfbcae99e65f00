// Stand-in for AndroidX AppCompat (androidx.appcompat:appcompat): the app-wide night mode that
// AppCompatActivity applies to its configuration.
package androidx.appcompat.app

import android.content.Context
import android.content.res.Configuration

abstract class AppCompatDelegate {
    companion object {
        const val MODE_NIGHT_FOLLOW_SYSTEM = -1
        const val MODE_NIGHT_UNSPECIFIED = -100
        const val MODE_NIGHT_NO = 1
        const val MODE_NIGHT_YES = 2

        private var defaultNightMode = MODE_NIGHT_FOLLOW_SYSTEM

        @JvmStatic
        fun getDefaultNightMode(): Int = defaultNightMode

        @JvmStatic
        fun setDefaultNightMode(mode: Int) {
            // An unknown mode throws here, unlike AppCompat, which logs and ignores it; this stub
            // also accepts MODE_NIGHT_UNSPECIFIED, which AppCompat ignores.
            require(mode == MODE_NIGHT_FOLLOW_SYSTEM || mode == MODE_NIGHT_NO || mode == MODE_NIGHT_YES ||
                mode == MODE_NIGHT_UNSPECIFIED) { "setDefaultNightMode() called with an unknown mode" }
            defaultNightMode = mode
        }

        /** A context whose configuration carries the chosen night mode (the system's when following it). */
        internal fun applyNightMode(base: Context): Context {
            val night = when (defaultNightMode) {
                MODE_NIGHT_YES -> Configuration.UI_MODE_NIGHT_YES
                MODE_NIGHT_NO -> Configuration.UI_MODE_NIGHT_NO
                else -> return base
            }
            val configuration = Configuration(base.resources.configuration)
            configuration.uiMode = night or (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv())
            return base.createConfigurationContext(configuration)
        }
    }
}
