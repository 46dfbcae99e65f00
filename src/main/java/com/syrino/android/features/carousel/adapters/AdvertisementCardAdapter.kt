package com.syrino.android.features.carousel.adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.data.json.PromptItemData
import com.syrino.android.features.feed.models.AdvertisementCard

/** The items of an advertisement card's prompt, one per row of the carousel (its title). */
class AdvertisementCardAdapter(var card: AdvertisementCard) : RecyclerView.Adapter<AdvertisementCardAdapter.ViewHolder>() {

    private val items: List<PromptItemData> get() = card.firstPrompt.items

    /** Shows [card] from now on. */
    fun updateModels(card: AdvertisementCard) {
        this.card = card
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.title.text = items[position].title
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(val title: TextView) : RecyclerView.ViewHolder(title)
}
