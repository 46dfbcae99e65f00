package com.syrino.android.features.feed.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.features.feed.query.SpaceFeedQuery
import com.syrino.android.ui.components.CheckboxGroup
import com.syrino.android.ui.components.ContainerComponent
import com.syrino.android.ui.components.ContainerModel
import com.syrino.android.ui.fragments.MBFragment

/** The panel where a feed's filters and sorting are picked, for [feedSource]'s feed [query]. */
class FeedQueryFragment : MBFragment() {

    override val screenTitle get() = R.string.consumer_feed_query_title

    lateinit var feedSource: OwnableSpace

    /** The query the boxes edit: the feed's own, when it is [feedSource]'s. */
    var query: SpaceFeedQuery? = null

    val checkboxModel = CheckboxModel()

    /** The filters panel (led, for a network, by the notice that it shows one network). */
    val networkRestrictionInfo = ContainerComponent(ContainerModel())

    val sortingInfo = ContainerComponent(ContainerModel())

    var filterCbGroup: CheckboxGroup? = null

    var sortingCbGroup: CheckboxGroup? = null

    private var panels: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }.also { panels = it }

    /** Both groups are set: the panels are shown. */
    fun onFeedSourcePrepared() {
        val panels = panels ?: return
        panels.removeAllViews()
        panels.addView(networkRestrictionInfo.createView(panels))
        panels.addView(sortingInfo.createView(panels))
    }

    /** Which boxes start checked: the filters and sorting of the query of the feed. */
    inner class CheckboxModel {
        lateinit var query: SpaceFeedQuery
            private set

        fun synchronize(source: OwnableSpace) {
            query = this@FeedQueryFragment.query?.takeIf { it.spaceId == source.id } ?: SpaceFeedQuery(source.id)
        }

        fun hasFilter(id: String) = query.filters.containsKey(id)

        fun isSort(id: String) = query.sorting == id
    }
}
