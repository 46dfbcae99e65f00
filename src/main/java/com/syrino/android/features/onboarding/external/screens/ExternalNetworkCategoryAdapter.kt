/*
 * Shows the categories as checkable text rows behind a hint row at position 0, so position p maps
 * to categories[p - 1]. Selection lives on the category objects: a tap flips isSelected in place,
 * redraws that row, then passes the category on.
 */
package com.syrino.android.features.onboarding.external.screens

import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.models.SelectableCategory

/**
 * The category list: [hint] first, then a row a category. A tap on a row chooses or unchooses its
 * category and hands it to [onCategoryToggled].
 */
class ExternalNetworkCategoryAdapter(
    val categories: List<SelectableCategory>,
    val hint: String,
    val onCategoryToggled: MNConsumer<Any?>,
    val recycler: RecyclerView,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Plus one for the hint row; an empty list shows only the hint.
     */
    override fun getItemCount() = categories.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(CheckedTextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = holder.itemView as CheckedTextView
        // Position 0 gives index -1, which getOrNull turns into null for the hint row; position 3
        // gives categories[2].
        val category = categories.getOrNull(position - 1)
        row.text = category?.name ?: hint
        row.isChecked = category?.isSelected == true
        row.setOnClickListener(category?.let {
            { _ ->
                it.isSelected = !it.isSelected
                notifyItemChanged(position)
                onCategoryToggled.accept(it)
            }
        })
    }
}
