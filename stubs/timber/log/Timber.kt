// Stand-in for the Timber logging library: each call logs through android.util.Log, tagged with the caller's class.
package timber.log

import android.util.Log

/**
 * This stub logs every call straight to android.util.Log and has no planted trees, unlike Timber,
 * which hands calls only to trees passed to plant() and drops them when none is planted.
 */
class Timber private constructor() {
    companion object Forest {
        @JvmStatic fun d(message: String?, vararg args: Any?) = log(Log.DEBUG, null, message, args)
        @JvmStatic fun d(t: Throwable?, message: String?, vararg args: Any?) = log(Log.DEBUG, t, message, args)
        @JvmStatic fun d(t: Throwable?) = log(Log.DEBUG, t, null, emptyArray())
        @JvmStatic fun i(message: String?, vararg args: Any?) = log(Log.INFO, null, message, args)
        @JvmStatic fun i(t: Throwable?, message: String?, vararg args: Any?) = log(Log.INFO, t, message, args)
        @JvmStatic fun w(message: String?, vararg args: Any?) = log(Log.WARN, null, message, args)
        @JvmStatic fun w(t: Throwable?, message: String?, vararg args: Any?) = log(Log.WARN, t, message, args)
        @JvmStatic fun w(t: Throwable?) = log(Log.WARN, t, null, emptyArray())
        @JvmStatic fun e(message: String?, vararg args: Any?) = log(Log.ERROR, null, message, args)
        @JvmStatic fun e(t: Throwable?, message: String?, vararg args: Any?) = log(Log.ERROR, t, message, args)
        @JvmStatic fun e(t: Throwable?) = log(Log.ERROR, t, null, emptyArray())

        private fun log(priority: Int, t: Throwable?, message: String?, args: Array<out Any?>) {
            val text = when {
                message == null -> ""
                args.isEmpty() -> message
                else -> String.format(message, *args)
            }
            val caller = Throwable().stackTrace.firstOrNull { it.className != Forest::class.java.name }
            val tag = caller?.className?.substringAfterLast('.')?.substringBefore('$') ?: "Timber"
            Log.println(priority, tag, if (t == null) text else "$text\n${Log.getStackTraceString(t)}".trim())
        }
    }
}
