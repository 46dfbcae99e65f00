package com.syrino.android.features.feed.screens

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.feed.query.FeedQueryOption
import com.syrino.android.ui.components.CheckBoxModel
import java.io.Serializable

/** A filter (kind 1) or sorting (kind 2) box of a [FeedQueryFragment] was tapped: the query follows it. */
class FilterToggleHandler(val fragment: FeedQueryFragment, val kind: Int) : MNConsumer<CheckBoxModel>, Serializable {
    override fun acceptThrows(value: CheckBoxModel) {
        val option = value.dataTag as FeedQueryOption
        val query = fragment.checkboxModel.query
        when (kind) {
            1 -> if (value.isChecked) query.filters[option.id] = option.name else query.filters.remove(option.id)
            else -> if (value.isChecked) query.sorting = option.id
        }
    }
}
