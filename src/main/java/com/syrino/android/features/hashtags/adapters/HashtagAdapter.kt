package com.syrino.android.features.hashtags.adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.callbacks.MNConsumer

/** The hashtags found for the text typed so far ([query]), one row each. */
class HashtagAdapter : RecyclerView.Adapter<HashtagAdapter.ViewHolder>() {

    var query: String? = null
    val mItems = mutableListOf<Any?>()

    /** Gets the hashtag tapped. */
    var onHashtagSelected: MNConsumer<Any?>? = null

    override fun getItemCount() = mItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder.itemView as TextView).text = mItems[position].toString()
    }

    /** Starts a search for [keywords] (typed into [content]); what an earlier search found is dropped. */
    fun beginSearch(keywords: String, content: String) {
        query = keywords
        mItems.clear()
        notifyDataSetChanged()
    }

    /** A failed search shows no hashtags. */
    fun onFetchFail(error: CommandError) {
        mItems.clear()
        notifyDataSetChanged()
    }

    class ViewHolder(view: TextView) : RecyclerView.ViewHolder(view)

    companion object {
        /** The hashtags found for [query] replace what [adapter] shows (no adapter: nothing). */
        @JvmStatic
        fun onHashtagsLoaded(query: String?, adapter: HashtagAdapter?, items: List<*>) {
            adapter ?: return
            adapter.query = query
            adapter.mItems.clear()
            adapter.mItems.addAll(items)
            adapter.notifyDataSetChanged()
        }
    }
}
