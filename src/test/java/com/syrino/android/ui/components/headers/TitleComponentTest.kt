/*
 * Attaches a TitleComponent to the activity's content and checks how its lifecycle follows its
 * view. It reaches RESUMED once attached and DESTROYED once the view is removed. A primary left
 * action set as dismiss runs its lambda on a tap, and hiding both right actions followed by
 * markDirty leaves both views GONE.
 */
package com.syrino.android.ui.components.headers

import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import com.syrino.android.R
import com.syrino.android.contexts.OnMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TitleComponentTest : OnMainActivity() {
    @Test
    fun dismissRunsHiddenActionsGoAndTheLifecycleEndsWithTheView() {
        val root = FrameLayout(activity)
        // The root is made the activity's content, so the component's view is attached within the
        // running activity.
        activity.setContentView(root)
        var dismissed = false
        val component = TitleComponent(TitleModel.createFor(this).setPrimaryLeftAsDismiss { dismissed = true })
        root.addView(component.createView(root))
        // Attaching the view alone is enough for RESUMED.
        assertEquals(Lifecycle.State.RESUMED, component.lifecycle.currentState)
        component.rootView.findViewById<View>(R.id.title_primary_left).performClick()
        assertTrue(dismissed)
        component.model.togglePrimaryRightGone().toggleSecondaryRightGone().markDirty()
        // Visibility is checked only after markDirty, which ends the chain of toggles.
        assertEquals(View.GONE, component.rootView.findViewById<View>(R.id.title_primary_right).visibility)
        assertEquals(View.GONE, component.rootView.findViewById<View>(R.id.title_secondary_right).visibility)
        root.removeView(component.rootView)
        // Removing the view is enough to end the lifecycle, with no separate call.
        assertEquals(Lifecycle.State.DESTROYED, component.lifecycle.currentState)
    }
}
