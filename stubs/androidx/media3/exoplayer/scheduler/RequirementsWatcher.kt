// Stand-in for Media3 (androidx.media3:media3-exoplayer): watches the device's network, power and idle
// broadcasts and tells its listener when the set of unmet requirements changes.
package androidx.media3.exoplayer.scheduler

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.PowerManager

/**
 * Unlike Media3, which adds each action only when its requirement is set and also listens for
 * storage-low broadcasts, this stub always registers the network, power and idle actions.
 */
class RequirementsWatcher(
    context: Context,
    private val listener: Listener,
    @JvmField val requirements: Requirements,
) {
    fun interface Listener {
        fun onRequirementsStateChanged(requirementsWatcher: RequirementsWatcher, notMetRequirements: Int)
    }

    private val context = context.applicationContext ?: context
    private var receiver: BroadcastReceiver? = null
    private var notMetRequirements = 0

    /** Starts watching and returns the requirements not met now. */
    fun start(): Int {
        notMetRequirements = requirements.getNotMetRequirements(context)
        val filter = IntentFilter().apply {
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            addAction(Intent.ACTION_POWER_CONNECTED)
            addAction(Intent.ACTION_POWER_DISCONNECTED)
            addAction(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED)
        }
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) = checkRequirements()
        }
        this.receiver = receiver
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        return notMetRequirements
    }

    fun stop() {
        receiver?.let(context::unregisterReceiver)
        receiver = null
    }

    private fun checkRequirements() {
        val notMet = requirements.getNotMetRequirements(context)
        if (notMet != notMetRequirements) {
            notMetRequirements = notMet
            listener.onRequirementsStateChanged(this, notMet)
        }
    }
}
