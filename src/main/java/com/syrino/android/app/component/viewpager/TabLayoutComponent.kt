/*
 * Draws a TabLayoutModel's titles as a row of text views, rebuilt from scratch on every populate,
 * with the selected tab in bold and taps sent back to the model.
 */
package com.syrino.android.app.component.viewpager

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.syrino.android.R
import com.syrino.android.ui.components.todo.base.BaseComponent

/** A [TabLayoutModel]'s tabs side by side, the selected one in bold; a tap selects a tab. */
class TabLayoutComponent(model: TabLayoutModel) : BaseComponent<TabLayoutComponent, TabLayoutModel>(model) {

    override val layoutResource: Int get() = R.layout.component_tab_layout

    private lateinit var row: LinearLayout

    override fun onInitializeLayout(view: View) {
        // The row is created once, here, and onPopulateView depends on this step having run first
        // because the row is lateinit.
        row = LinearLayout(view.context).also { (view as ViewGroup).addView(it) }
    }

    override fun onPopulateView() {
        row.removeAllViews()
        model.titles.forEachIndexed { index, title ->
            row.addView(TextView(row.context).apply {
                text = title
                setTypeface(null, if (index == model.selectedTabIndex) Typeface.BOLD else Typeface.NORMAL)
                // Passing notify as true makes the model's onTabSelected hear a tap.
                setOnClickListener { model.setSelectedTab(index, true) }
            })
        }
    }
}
