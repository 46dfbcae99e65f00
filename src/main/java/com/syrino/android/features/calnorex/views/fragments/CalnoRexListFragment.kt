package com.syrino.android.features.calnorex.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.R
import com.syrino.android.ui.components.recycler.LegacyComponentAdapter
import com.syrino.android.ui.fragments.MBFragment
import ui.bindings.DeferredViewAction

/** The people list of a space (the "space_id" argument, else the current network); the list's end loads the next page. */
open class CalnoRexListFragment : MBFragment() {
    override val screenTitle get() = R.string.calnorex_list_title

    /** The list's rows, made (loading the first page) when first asked for. */
    val adapter = lazy { DeferredViewAction(this, 8)() as LegacyComponentAdapter }

    /** What loads the members: its refresh loads them again from the first page. */
    val membersLoader get() = adapter.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = RecyclerView(inflater.context).apply {
        layoutManager = LinearLayoutManager(context)
        adapter = this@CalnoRexListFragment.adapter.value
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!canScrollVertically(1)) this@CalnoRexListFragment.adapter.value.fetchNext()
            }
        })
    }

    companion object
}
