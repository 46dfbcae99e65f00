package com.syrino.android.features.profile.screens

import android.net.Uri
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.syrino.android.R
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.LocationData
import com.syrino.android.ui.fragments.MBFragment

/** Searching for a location to pick. Shows its title; a picked location is its result. */
class SearchLocationFragment : MBFragment() {
    override val screenTitle get() = R.string.location_step_2_title

    /** Finds locations by name on the server. */
    val locationLoader = LocationLoader()

    /** The locations found; a tap picks one. */
    val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = locationLoader.results.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val location = locationLoader.results[position]
            (holder.itemView as TextView).text = location.location
            holder.itemView.setOnClickListener { setLocation(location) }
        }
    }

    inner class LocationLoader {
        val results: MutableList<LocationData> = mutableListOf()

        fun clear() = results.clear()

        fun setSearchTerm(term: String) = NetworkPresenter.request<ListData<LocationData>>(this@SearchLocationFragment, "GET",
            "locations?search=" + Uri.encode(term), null, object : TypeToken<ListData<LocationData>>() {}.type,
            onSuccess = { found ->
                results.clear()
                results += found.items
                adapter.notifyDataSetChanged()
            }, onError = null)
    }

    /** Hands [location] back to the screen that asked for it, and closes. */
    fun setLocation(location: LocationData) {
        postResult(requestID, location)
        close()
    }
}
