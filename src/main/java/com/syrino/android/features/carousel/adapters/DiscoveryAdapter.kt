/*
 * Shows either one spinner row or one row per group, depending on the loading flag. Assigning
 * resultList or calling setLoading redraws every row. Rows read space only when tapped, and the
 * touch listener reports press state without taking the event.
 */
package com.syrino.android.features.carousel.adapters

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.data.json.DiscoveryGroupData
import com.syrino.android.features.carousel.screens.DiscoveryFragment
import com.syrino.android.ui.fragments.MBFragment

/**
 * Groups of things to discover in a space: each group's title over its items' titles; a tap on a
 * group opens the space's discovery screen. While loading it shows one spinner instead.
 */
class DiscoveryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every assignment redraws all rows, even while loading is true and the list is not shown.
     */
    var resultList: List<DiscoveryGroupData> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var fragment: MBFragment? = null
        private set
    var space: OwnableSpace = Network.current()
        private set

    /**
     * Starts true, so only the spinner shows until setLoading(false) is called, whatever
     * resultList holds.
     */
    private var loading = true
    private var onTouchChange: ((Boolean) -> Unit)? = null

    /** Told true when a row is touched, false when the touch ends. */
    fun setOnTouchChangeListener(listener: (Boolean) -> Unit) {
        onTouchChange = listener
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
        notifyDataSetChanged()
    }

    /**
     * Redraws nothing: only taps made after this call open the new space's screen.
     */
    fun updateFragmentAndSpace(fragment: MBFragment?, space: OwnableSpace) {
        this.fragment = fragment
        this.space = space
    }

    /**
     * For example, three groups give 1 row while loading and 3 rows once loading is false.
     */
    override fun getItemCount(): Int = if (loading) 1 else resultList.size

    override fun getItemViewType(position: Int): Int = if (loading) TYPE_LOADING else TYPE_GROUP

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = if (viewType == TYPE_LOADING) ProgressBar(parent.context) else LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            // space is read at tap time, not when the row is created.
            setOnClickListener { DiscoveryFragment.create(space).show() }
            setOnTouchListener { _, event ->
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> onTouchChange?.invoke(true)
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> onTouchChange?.invoke(false)
                }
                // Returning false leaves the event unconsumed, so the click listener and scrolling
                // still get it.
                false
            }
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The spinner holder is not a LinearLayout, so binding it does nothing.
        val group = holder.itemView as? LinearLayout ?: return
        // A recycled row still holds the previous group's TextViews, so they are cleared before
        // the new ones are added.
        group.removeAllViews()
        val data = resultList[position]
        (listOf(data.title) + data.items.map { it.title }).forEach { title ->
            group.addView(TextView(group.context).apply { text = title })
        }
    }

    private companion object {
        const val TYPE_LOADING = 0
        const val TYPE_GROUP = 1
    }
}
