package com.syrino.android.features.calnorex.views.fragments

import com.syrino.android.R
import com.syrino.android.ui.components.recycler.LegacyComponentAdapter
import com.syrino.android.ui.fragments.MBFragment

/** The people list of a space (the "space_id" argument, else the current network). */
class CalnoRexListFragment : MBFragment() {
    override val screenTitle get() = R.string.calnorex_list_title

    /** The list's rows, made when first asked for. */
    val adapter = lazy { LegacyComponentAdapter() }

    companion object
}
