package app.tabs

import com.syrino.android.ui.fragments.MBFragment

/**
 * Pairs a tab's fragment with the title shown for it.
 */
class TabEntry(fragment: MBFragment, title: String) {
  val fragment: MBFragment = fragment
  val title: String = title
}
