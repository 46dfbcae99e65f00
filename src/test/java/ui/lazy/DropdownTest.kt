/*
 * Shows a DropdownComponent in the test activity and checks its header, its selected entry,
 * opening on a tap and choosing an entry. It also checks the rows DropdownResponder makes. The
 * cameras() model's itemResponder turns an entry into the label expected on the selected-item
 * view. DropdownResponder's index picks the row form: 0 gives a text view holding the responder's
 * string, bold for the selected row. Index 1 gives the view of the component the responder
 * returns.
 */
package ui.lazy

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.FrameLayout
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.callbacks.MNResponder
import com.syrino.android.ui.components.DropdownComponent
import com.syrino.android.ui.components.DropdownModel
import com.syrino.android.ui.components.text.TextComponent
import com.syrino.android.ui.components.text.TextModel
import com.syrino.android.ui.views.CustomTextView
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.contexts.OnMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DropdownTest : OnMainActivity() {
    private fun show(model: DropdownModel): DropdownComponent {
        val parent = FrameLayout(activity)
        // Setting the parent as the activity's content attaches the component's view to a window.
        activity.setContentView(parent)
        val component = DropdownComponent(model)
        parent.addView(component.createView(parent))
        return component
    }

    private fun cameras() = DropdownModel().apply {
        headerText = "Camera"
        entries = listOf("front", "back")
        selectedItem = "front"
        // Turns "front" into "Front camera": the first letter is upper-cased, then " camera" is
        // appended.
        itemResponder = MNResponder<Any?, Any?> { "${it.toString().replaceFirstChar(Char::uppercase)} camera" }
    }

    @Test
    fun showsTheHeaderAndTheChosenEntryAndOpensOnATap() {
        val component = show(cameras())
        assertEquals("Camera", component.binding.header.text.toString())
        assertEquals("Front camera", component.binding.selectedItem.text.toString())
        component.binding.dropdownContainer.performClick()
        assertTrue(component.isDropdownOpen)
    }

    @Test
    fun textRowsComeFromTheResponderAndTheChosenOneIsBold() {
        val component = show(cameras())
        val parent = component.rootView as ViewGroup
        // This responder does not capitalise, so the "back camera" text shows the row uses the
        // responder passed in, not the model's.
        val responder = MNResponder<Any?, Any?> { "${it} camera" }
        // The last argument marks whether the row is the selected one; only the selected "front"
        // row is checked for bold.
        val back = DropdownResponder(component, responder, 0).accept("back", parent, false) as CustomTextView
        val front = DropdownResponder(component, responder, 0).accept("front", parent, true) as CustomTextView
        assertEquals("back camera", back.text.toString())
        // Masking with BOLD lets a bold-italic typeface pass as well.
        assertEquals(Typeface.BOLD, front.typeface.style and Typeface.BOLD)
    }

    @Test
    fun componentRowsShowTheRespondersComponent() {
        val component = show(cameras())
        val responder = MNResponder<Any?, Any?> { TextComponent(TextModel().apply { text = MNString.fromString("$it row") }) }
        val row = DropdownResponder(component, responder, 1).accept("back", component.rootView as ViewGroup, null)
        // Looks up R.id.body inside the row, which is expected to contain the TextComponent's
        // view.
        assertEquals("back row", (row as ViewGroup).findViewById<CustomTextView>(com.syrino.android.R.id.body).text.toString())
    }

    @Test
    fun choosingAnEntryShowsItAndTellsTheListener() {
        val chosen = mutableListOf<Any?>()
        // Records selectedItem from what the listener receives, that is, the choice as it stands
        // when the listener is told.
        val component = show(cameras().apply { onItemSelected = MNConsumer { chosen += it.selectedItem } })
        component.openDropdown()
        component.select("back")
        assertEquals(listOf<Any?>("back"), chosen)
        assertEquals("Back camera", component.binding.selectedItem.text.toString())
        // Choosing an entry also closes the list opened above.
        assertEquals(false, component.isDropdownOpen)
    }
}
