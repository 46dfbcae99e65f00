/*
 * Wires a search bar component to its model and types into its field, checking that each distinct
 * change reaches the model's handler once.
 */
package com.syrino.android.app.component.searchbar

import android.widget.FrameLayout
import com.syrino.android.app.callbacks.MNConsumer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SearchBarComponentTest {

    @Test
    fun eachTypedChangeHandsTheTermOnOnce() {
        val terms = mutableListOf<String>()
        val model = SearchBarModel().apply { onSearchTermChanged = MNConsumer { terms += it.getSearchTerm() } }
        val component = SearchBarComponent(model)
        // The view is created before field is touched, so typing goes through the component's
        // view.
        component.createView(FrameLayout(RuntimeEnvironment.getApplication()))
        component.field.setText("ann")
        // Setting the same term on the model after typing it adds no second ann to the list.
        model.setSearchTerm("ann")
        component.field.setText("")
        // Clearing the field hands on an empty term and leaves the model's term empty.
        assertEquals(listOf("ann", ""), terms)
        assertEquals("", model.searchTerm)
    }
}
