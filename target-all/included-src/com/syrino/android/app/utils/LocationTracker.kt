package com.syrino.android.app.utils

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.syrino.android.TechDebt

/**
 * The device's location, from the system's location service. Reading it needs location to be
 * enabled (and the permission, which callers ask for first).
 */
object LocationTracker
{
    @JvmStatic
    var isEnabled: Boolean = false
        private set

    private var lastLocation: Location? = null

    @JvmStatic
    fun enableLocation(enabled: Boolean)
    {
        isEnabled = enabled
        if (!enabled) lastLocation = null
    }

    // Takes the freshest last-known fix of the device's providers.
    @SuppressLint("MissingPermission")
    @JvmStatic
    fun requestRawLocation()
    {
        if (!isEnabled) return
        val manager = TechDebt.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        lastLocation = runCatching {
            manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        }.getOrNull() ?: lastLocation
    }

    // Null while no location is known; raw skips any rounding.
    @JvmStatic
    fun getLocationLatitude(raw: Boolean): Double? = lastLocation?.latitude?.let { if (raw) it else round(it) }

    @JvmStatic
    fun getLocationLongitude(raw: Boolean): Double? = lastLocation?.longitude?.let { if (raw) it else round(it) }

    // Two decimals: about a kilometre.
    private fun round(value: Double) = Math.round(value * 100) / 100.0

    @JvmStatic
    fun areValidCoordinates(latitude: Double, longitude: Double): Boolean =
        latitude in -90.0..90.0 && longitude in -180.0..180.0 && !(latitude == 0.0 && longitude == 0.0)
}
