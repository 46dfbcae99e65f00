package ui.lazy

import android.graphics.Rect
import android.view.View
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.ui.components.DropdownComponent
import com.syrino.android.ui.views.CustomTextView

class DropdownViewAction(
    val component: DropdownComponent,
    val index: Int
) : (Any?) -> Any? {
    override fun invoke(target: Any?): Any? {
        return when (index) {
            0 -> {
                val view = target as View
                // Scroll the dropdown fully into view before opening it
                val rect = Rect()
                view.getDrawingRect(rect)
                view.requestRectangleOnScreen(rect)
                // Focus is cleared first, then moved to the container, so no other field keeps
                // focus or its keyboard while the dropdown is open.
                AppUtil.clearCurrentFocus()
                component.binding.dropdownContainer.requestFocus()
                component.openDropdown()
                Unit
            }
            else -> {
                // Here target must be a CustomTextView. Any other view throws ClassCastException.
                val view = target as CustomTextView
                view.text = component.model.headerText
                Unit
            }
        }
    }
}
