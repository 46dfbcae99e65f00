package location

import android.location.Location

/** Waits for a location fix; [f] holds what is pending (a timeout) until the fix, or none (null), comes. */
abstract class LocationListener : android.location.LocationListener {
    @JvmField
    var f: Any? = null

    abstract override fun onLocationChanged(location: Location?)
}
