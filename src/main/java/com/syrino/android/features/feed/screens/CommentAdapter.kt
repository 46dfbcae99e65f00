package com.syrino.android.features.feed.screens

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.features.detail.data.CommentItem

/**
 * The comment rows of [fragment]'s post, one row each (its text, then its replies'); a tap answers it, a long press edits
 * the member's own.
 */
class CommentAdapter(val fragment: PostDetailFragment) : RecyclerView.Adapter<CommentAdapter.ViewHolder>() {

    private val items: List<CommentItem> get() = fragment.postDetail.itemTree.filterIsInstance<CommentItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val row = items[position]
        holder.body.text = (listOf(row) + row.children).joinToString("\n") { it.comment.data.body }
        holder.body.setOnClickListener { fragment.replyToComment(row.comment) }
        if (row.comment.isUserComment) holder.body.setOnLongClickListener { fragment.commentDraft.editingId = row.id; true }
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(val body: TextView) : RecyclerView.ViewHolder(body)
}
