/*
 * Checks three component types against their views. NavigationButtonComponent shows its title and
 * an unseen count, and passes its model on a tap. LegacyButtonComponent refuses taps while busy or
 * when given the DISABLED style. ContainerComponent removes both a child and that child's view.
 * All views are created inside one shared FrameLayout.
 */
package com.syrino.android.ui.components

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import com.syrino.android.R
import com.syrino.android.data.constants.LegacyButtonStyle
import com.syrino.android.app.callbacks.MNConsumer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavigationButtonComponentTest {

    private val parent = FrameLayout(RuntimeEnvironment.getApplication())

    @Test
    fun showsTitleAndUnseenCountAndHandsTheModelOnWhenTapped() {
        var tapped: NavigationButtonModel? = null
        val component = NavigationButtonComponent.forProfile("Support", MNConsumer { tapped = it })
        val view = component.createView(parent)
        assertEquals("Support", component.binding.title.text.toString())
        // With no count set, the indicator is hidden.
        assertEquals(View.GONE, component.binding.indicator.visibility)
        component.model.setIndicatorCount(3)
        // Setting a count of 3 on the model updates the already-created view, as both text and
        // visibility.
        assertEquals("3", component.binding.indicator.text.toString())
        assertEquals(View.VISIBLE, component.binding.indicator.visibility)
        view.performClick()
        // The consumer receives the component's own model instance.
        assertSame(component.model, tapped)
        component.model.gone()
        // gone() hides the whole button view, not just the indicator.
        assertEquals(View.GONE, view.visibility)
    }

    @Test
    fun legacyButtonTakesNoTapsWhileBusyOrOfTheDisabledStyle() {
        val component = LegacyButtonComponent(LegacyButtonModel("Join"))
        val button = component.createView(parent).findViewById<Button>(R.id.button)
        assertTrue(button.isEnabled)
        component.model.markBusy()
        assertFalse(button.isEnabled)
        // While busy the label is cleared, and markIdle restores "Join".
        assertEquals("", button.text.toString())
        component.model.markIdle()
        assertEquals("Join", button.text.toString())
        assertTrue(button.isEnabled)
        val disabled = LegacyButtonComponent(LegacyButtonModel("Join", LegacyButtonStyle.DISABLED))
        // The DISABLED style gives a disabled button straight from createView, with no busy state
        // involved.
        assertFalse(disabled.createView(parent).findViewById<Button>(R.id.button).isEnabled)
    }

    @Test
    fun containerRemovesAChildAndItsView() {
        val container = ContainerComponent(ContainerModel())
        val first = LegacyButtonComponent(LegacyButtonModel("A"))
        val second = LegacyButtonComponent(LegacyButtonModel("B"))
        // The container's view is created first. After two adds and one remove, its root holds
        // exactly one view.
        container.createView(parent)
        container.addChild(first)
        container.addChild(second)
        container.removeChild(first)
        assertEquals(listOf(second), container.components)
        assertEquals(1, container.binding.root.childCount)
        // The view left behind is the second child's root view, not just some view.
        assertSame(second.rootView, container.binding.root.getChildAt(0))
    }
}
