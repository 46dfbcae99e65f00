package com.syrino.android.features.profile.screens

import com.syrino.android.R
import com.syrino.android.data.json.LocationData
import com.syrino.android.ui.fragments.MBFragment

/** Searching for a location to pick. Minimal: shows its title; a picked location is its result. */
class SearchLocationFragment : MBFragment() {
    override val screenTitle get() = R.string.location_step_2_title

    /** Hands [location] back to the screen that asked for it, and closes. */
    fun setLocation(location: LocationData) {
        postResult(requestID, location)
        close()
    }
}
