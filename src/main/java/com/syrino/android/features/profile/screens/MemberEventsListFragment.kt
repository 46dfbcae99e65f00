/*
 * A fragment that lists a member's events through an adapter built with the fragment itself. Its
 * view is a frame holding a vertical RecyclerView and a hidden empty-list line, and once that view
 * exists the adapter is asked for its first page. member is lateinit, so reading it before it is
 * set throws.
 */
package com.syrino.android.features.profile.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.R
import com.syrino.android.data.json.PersonThinData
import com.syrino.android.ui.fragments.MBFragment

/** The events of [member], a page at a time, or a line saying that there are none. */
class MemberEventsListFragment : MBFragment() {
    lateinit var member: PersonThinData

    @JvmField
    val adapter = MemberEventsAdapter(this)

    @JvmField
    var mEmptyListText: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply {
            addView(RecyclerView(context).also {
                it.layoutManager = LinearLayoutManager(context)
                it.adapter = adapter
            })
            // It starts hidden, and because it is added after the list, the frame draws it over
            // the list once it is made visible.
            mEmptyListText = TextView(context).apply {
                setText(R.string.member_events_empty)
                visibility = View.GONE
            }
            addView(mEmptyListText)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = adapter.loadMore()
}
