package app.ui.lambda

import android.view.View
import android.widget.PopupMenu
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.models.view.BadgeModel
import com.syrino.android.ui.fragments.tabs.LegacyBaseTabbedParentFragment
import com.syrino.android.ui.views.BadgeView

/** A tap on a tabbed screen's filter badge offers its tabs; the one picked is shown and named on the badge. */
class TabFilterClickListener(
    val fragment: LegacyBaseTabbedParentFragment,
    val badge: BadgeView,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val menu = PopupMenu(view.context, view)
        fragment.tabEntries.forEachIndexed { index, entry -> menu.menu.add(0, index, index, entry.title) }
        menu.setOnMenuItemClickListener { item ->
            fragment.binding.noSwipeTabPager.setCurrentItem(item.itemId)
            badge.setBadgeModel(BadgeModel.createBasicUnifiedFilter(MNString.fromString(fragment.tabEntries[item.itemId].title)))
            true
        }
        menu.show()
    }
}
