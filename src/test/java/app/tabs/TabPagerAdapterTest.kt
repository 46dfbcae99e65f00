/*
 * Checks that TabPagerAdapter, built from a tabbed parent fragment, turns that parent's tab
 * entries into pages. The page count should equal the number of entries, and each position should
 * give back the same fragment instance and its title.
 */
package app.tabs

import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.fragments.tabs.LegacyBaseTabbedParentFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TabPagerAdapterTest {
    class Tab : MBFragment()

    /**
     * Overrides tabEntries so the adapter reads a list the test controls.
     */
    class Tabs(override val tabEntries: List<TabEntry>) : LegacyBaseTabbedParentFragment()

    @Test
    fun pagesTheParentsTabsWithTheirTitles() {
        val posts = Tab()
        val events = Tab()
        val adapter = TabPagerAdapter(Tabs(listOf(TabEntry(posts, "Posts"), TabEntry(events, "Events"))))
        assertEquals(2, adapter.count)
        assertSame(events, adapter.getItem(1))
        assertEquals("Posts", adapter.getPageTitle(0))
    }
}
