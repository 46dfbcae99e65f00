package com.syrino.android.features.live.adapters

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.features.live.models.LiveSpeakerTile

/** The stage of a live room: one tile (the speaker's name) per speaker, one per attendee id. */
class LiveSpeakerAdapter : RecyclerView.Adapter<LiveSpeakerAdapter.Tile>() {

    class Tile(val name: TextView) : RecyclerView.ViewHolder(name)

    val tiles = mutableListOf<LiveSpeakerTile>()

    /** Adds [tile], in place of the tile of the same attendee. */
    fun addSpeakerTile(tile: LiveSpeakerTile) {
        val index = tiles.indexOfFirst { it.attendeeId == tile.attendeeId }
        if (index >= 0) tiles[index] = tile else tiles += tile
        notifyDataSetChanged()
    }

    fun removeSpeakerTile(attendeeId: String) {
        if (tiles.removeAll { it.attendeeId == attendeeId }) notifyDataSetChanged()
    }

    /** The attendee now speaking, whose tile stands out. */
    var activeAttendeeId: String? = null
        private set

    fun setActiveSpeaker(attendeeId: String) {
        activeAttendeeId = attendeeId
        notifyDataSetChanged()
    }

    /** Shows the user's own tile again (after their media changed). */
    fun updateLocalSpeaker() = notifyDataSetChanged()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Tile(TextView(parent.context))

    override fun onBindViewHolder(holder: Tile, position: Int) {
        holder.name.text = tiles[position].name
        holder.name.setTypeface(null, if (tiles[position].attendeeId == activeAttendeeId) Typeface.BOLD else Typeface.NORMAL)
    }

    override fun getItemCount(): Int = tiles.size
}
