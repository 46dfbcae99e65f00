/*
 * Tests CustomFieldChangeHandler, which acts on a RecyclerComponent according to a kind number
 * when given a value. Kinds 0 and 2 stop the refresh indicator when given a failure, and kind 1
 * hides the soft keyboard.
 */
package app.handlers

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.ui.components.recycler.RecyclerComponent
import com.syrino.android.ui.components.recycler.RecyclerModel
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class CustomFieldChangeHandlerTest : OnMainActivity() {
    /**
     * Returns a component whose view exists and whose refresh indicator is on, so a test can see
     * the handler turn it off.
     */
    private fun refreshing(): RecyclerComponent =
        RecyclerComponent(RecyclerModel()).apply {
            createView(FrameLayout(RuntimeEnvironment.getApplication()))
            toggleRecyclerRefreshing(true)
        }

    @Test
    fun aFailedLoadStopsTheRefreshingIndicator() {
        for (kind in listOf(0, 2)) {
            val component = refreshing()
            CustomFieldChangeHandler(component, kind).acceptThrows(CommandError("offline"))
            assertFalse(component.isRecyclerRefreshing)
        }
    }

    @Test
    fun kindOneHidesTheKeyboard() {
        val component = RecyclerComponent(RecyclerModel())
        // The container is made the activity's content so the input method manager has a window to
        // show the keyboard in.
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        component.createView(container)
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.showSoftInput(component.rootView, 0)
        // The integer given to kind 1 plays no part in the check; only the keyboard state is
        // asserted.
        CustomFieldChangeHandler(component, 1).acceptThrows(3)
        assertFalse(shadowOf(manager).isSoftInputVisible)
    }
}
