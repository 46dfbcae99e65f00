/*
 * Builds a RecyclerComponent, whose root view is a SwipeRefreshLayout, and pulls it with raw touch
 * events. The pull must call the model's onRefreshHandler with that model and leave the indicator
 * on until toggleRecyclerRefreshing(false) turns it off. Disabling swipe-to-refresh on the model
 * disables the root view.
 */
package com.syrino.android.ui.components.recycler

import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.robolectric.RuntimeEnvironment
import com.syrino.android.app.callbacks.MNConsumer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecyclerComponentTest {

    @Test
    fun aPullSignalsTheModelAndTheIndicatorStaysUntilToggledOff() {
        val component = RecyclerComponent(RecyclerModel())
        var refreshed: RecyclerModel? = null
        // The handler is set before createView, so it is in place when the view is built.
        component.model.onRefreshHandler = MNConsumer { refreshed = it }
        component.createView(FrameLayout(RuntimeEnvironment.getApplication()))
        val layout = component.rootView as SwipeRefreshLayout
        // A down at the top and an up 2000 px lower, 10 ms later, stand in for a long downward
        // pull.
        layout.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        layout.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 0f, 2000f, 0))
        assertSame(component.model, refreshed)
        // The indicator stays on after the handler runs, until it is turned off explicitly.
        assertTrue(component.isRecyclerRefreshing)
        component.toggleRecyclerRefreshing(false)
        assertFalse(component.isRecyclerRefreshing())
        component.model.setSwipeToRefreshEnabled(false)
        // The model's setting reaches the existing view directly.
        assertFalse(component.rootView.isEnabled)
    }
}
