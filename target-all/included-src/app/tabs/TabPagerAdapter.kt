package app.tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter

import com.syrino.android.ui.fragments.tabs.LegacyBaseTabbedParentFragment

class TabPagerAdapter(val fragment: LegacyBaseTabbedParentFragment) :
  FragmentStatePagerAdapter(
    fragment.childFragmentManager,
    1
  ) {
  override fun getCount(): Int = fragment.tabEntries.size

  /**
   * Each element is cast to TabEntry, and an index outside 0 until getCount() throws.
   */
  override fun getItem(i: Int): Fragment = (fragment.tabEntries[i] as TabEntry).fragment

  override fun getPageTitle(position: Int): CharSequence? {
    // A null element yields a null title instead of throwing.
    val entry = fragment.tabEntries[position] as TabEntry?
    return entry?.title
  }
}
