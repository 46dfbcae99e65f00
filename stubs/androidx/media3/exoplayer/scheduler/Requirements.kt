// Stand-in for Media3 (androidx.media3:media3-exoplayer): conditions (network, charging, idle) that
// downloads need, checked against the device's state.
package androidx.media3.exoplayer.scheduler

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.PowerManager

/**
 * NETWORK_UNMETERED is kept without NETWORK here; Media3's constructor adds NETWORK whenever
 * NETWORK_UNMETERED is set, so equality can differ.
 */
data class Requirements(val requirements: Int) {

    /** The requirements of this set that the device does not meet now. */
    fun getNotMetRequirements(context: Context): Int {
        var notMet = 0
        if (requirements and (NETWORK or NETWORK_UNMETERED) != 0) {
            val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val capabilities = connectivity.getNetworkCapabilities(connectivity.activeNetwork)
            // From API 24, Media3 also needs NET_CAPABILITY_VALIDATED here.
            if (capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                notMet = notMet or (requirements and (NETWORK or NETWORK_UNMETERED))
            } else if (requirements and NETWORK_UNMETERED != 0 &&
                !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
            ) {
                notMet = notMet or NETWORK_UNMETERED
            }
        }
        if (requirements and DEVICE_CHARGING != 0) {
            val battery = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            val status = battery?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
            if (status != BatteryManager.BATTERY_STATUS_CHARGING && status != BatteryManager.BATTERY_STATUS_FULL) {
                notMet = notMet or DEVICE_CHARGING
            }
        }
        if (requirements and DEVICE_IDLE != 0) {
            val power = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            if (!power.isDeviceIdleMode) notMet = notMet or DEVICE_IDLE
        }
        return notMet
    }

    fun checkRequirements(context: Context): Boolean = getNotMetRequirements(context) == 0

    companion object {
        const val NETWORK = 1
        const val NETWORK_UNMETERED = 1 shl 1
        const val DEVICE_IDLE = 1 shl 2
        const val DEVICE_CHARGING = 1 shl 3
    }
}
