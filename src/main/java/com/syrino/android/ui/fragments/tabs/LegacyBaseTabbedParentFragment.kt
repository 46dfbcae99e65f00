package com.syrino.android.ui.fragments.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.tabs.TabEntry
import app.tabs.TabPagerAdapter
import com.syrino.android.databinding.FragmentTabbedParentBinding
import com.syrino.android.ui.fragments.MBFragment

/**
 * A screen of tabs, one child screen each, paged by a [TabPagerAdapter] over [tabEntries].
 */
abstract class LegacyBaseTabbedParentFragment : MBFragment() {

    /** The tabs in order: each one's screen and title. */
    abstract val tabEntries: List<TabEntry>

    var tabAdapter: TabPagerAdapter? = null

    /** Whether the tabs were set up (onPopulateParent has run). */
    var hasPopulated = false

    /** Runs once the tabs are set up, to fill in the rest of the screen. */
    open fun onPopulateParent() {}

    /** The tab filter badge above the pager of the tabs. */
    lateinit var binding: FragmentTabbedParentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentTabbedParentBinding.inflate(inflater, container, false).also { binding = it }.root
}
