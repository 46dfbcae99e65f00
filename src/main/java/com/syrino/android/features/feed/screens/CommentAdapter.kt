package com.syrino.android.features.feed.screens

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.features.detail.data.CommentItem

/** The comment rows of [fragment]'s post, one row each (its text). */
class CommentAdapter(val fragment: PostDetailFragment) : RecyclerView.Adapter<CommentAdapter.ViewHolder>() {

    private val items: List<CommentItem> get() = fragment.postDetail.itemTree.filterIsInstance<CommentItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.body.text = items[position].comment.data.body
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(val body: TextView) : RecyclerView.ViewHolder(body)
}
