package com.syrino.android.ui.fragments.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.deferred2.DeferredInvoker
import com.syrino.android.ui.adapters.GenericListAdapter
import com.syrino.android.ui.fragments.MBFragment

/** A tab's screen listing items page by page (the first when its view is made); the subclass fetches the pages and makes the rows. */
abstract class LegacyBaseTabbedChildListFragment : MBFragment(), GenericListAdapter.Source, GenericListAdapter.Rows {
    val adapter by lazy { DeferredInvoker(this, 23)() as GenericListAdapter }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).also {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
            if (adapter.itemCount == 0) adapter.loadMore()
        }
}
