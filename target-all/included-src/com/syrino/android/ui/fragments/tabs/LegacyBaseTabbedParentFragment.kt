package com.syrino.android.ui.fragments.tabs

import app.tabs.TabEntry
import app.tabs.TabPagerAdapter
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
}
