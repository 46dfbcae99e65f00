// Stand-in for AndroidX Fragment (androidx.fragment:fragment): a pager adapter whose pages are fragments,
// added to the pager's container as they are needed and removed when they leave.
package androidx.fragment.app

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

abstract class FragmentStatePagerAdapter(private val fragmentManager: FragmentManager, behavior: Int) :
    PagerAdapter() {

    @Deprecated("Use the constructor with a behavior")
    constructor(fm: FragmentManager) : this(fm, BEHAVIOR_SET_USER_VISIBLE_HINT)

    private var transaction: FragmentTransaction? = null
    private val pages = ArrayList<Fragment?>()
    private var primary: Fragment? = null

    abstract fun getItem(position: Int): Fragment

    override fun startUpdate(container: ViewGroup) {
        check(container.id != View.NO_ID) { "ViewPager with adapter $this requires a view id" }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        pages.getOrNull(position)?.let { return it }
        val fragment = getItem(position)
        while (pages.size <= position) pages.add(null)
        pages[position] = fragment
        pending().add(container.id, fragment)
        return fragment
    }

    /**
     * Saves no fragment state, unlike AndroidX, which restores that state when the page is made
     * again.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val fragment = obj as Fragment
        if (position < pages.size) pages[position] = null
        pending().remove(fragment)
        if (fragment === primary) primary = null
    }

    /**
     * Only records the fragment; AndroidX also sets its menu visibility and its user-visible hint
     * or max lifecycle.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        primary = obj as Fragment
    }

    override fun finishUpdate(container: ViewGroup) {
        transaction?.commitNowAllowingStateLoss()
        transaction = null
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = (obj as Fragment).view === view

    private fun pending(): FragmentTransaction =
        transaction ?: fragmentManager.beginTransaction().also { transaction = it }

    companion object {
        @Deprecated("Deprecated in AndroidX")
        const val BEHAVIOR_SET_USER_VISIBLE_HINT = 0
    }
}
