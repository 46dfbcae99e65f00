/*
 * Binds the tabbed parent fragment layout, keeping its LinearLayout root, a BadgeView and a
 * ViewPager; only the three-argument inflate exists, and it ends in bind, which casts the root and
 * finds both children.
 */
package com.syrino.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.syrino.android.R
import com.syrino.android.ui.views.BadgeView

/** View binding of res/layout/fragment_tabbed_parent.xml. */
class FragmentTabbedParentBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val basicFilterBadge: BadgeView,
    @JvmField val noSwipeTabPager: ViewPager,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentTabbedParentBinding {
            val root = inflater.inflate(R.layout.fragment_tabbed_parent, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The badge is found by basic_filter_badge and the pager by no_swipe_tab_pager, in that
         * order; any id that findViewById cannot find is passed to missing instead.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentTabbedParentBinding = FragmentTabbedParentBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.basic_filter_badge) ?: missing(rootView, R.id.basic_filter_badge),
            rootView.findViewById(R.id.no_swipe_tab_pager) ?: missing(rootView, R.id.no_swipe_tab_pager),
        )
    }
}
