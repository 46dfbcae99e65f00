package com.syrino.android.app.component.viewpager

import androidx.viewpager.widget.ViewPager

/** Keeps [tabs] to [pager]'s pages: a tab a page, titled as the page, the page shown selected. */
class ViewPagerTabLayoutDriver(val pager: ViewPager, val tabs: TabLayoutModel) {
    fun refreshTabs() {
        val adapter = pager.adapter
        tabs.titles = List(adapter?.count ?: 0) { adapter?.getPageTitle(it)?.toString().orEmpty() }
        tabs.setSelectedTab(pager.currentItem, false)
    }
}
