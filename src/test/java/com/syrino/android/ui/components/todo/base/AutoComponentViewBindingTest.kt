/*
 * Checks that AutoComponentViewBinding builds a component's binding from the root view of each
 * attach. Reading the binding before any attach throws a NullPointerException whose message names
 * the component class. onPopulateView, called during attachView, sees the binding of the new root.
 * A second attach to another view rebinds rather than keeping the first binding.
 */
package com.syrino.android.ui.components.todo.base

import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AutoComponentViewBindingTest {
    /**
     * A minimal ViewBinding that only wraps a given root, so the delegate has something to build.
     */
    class RootBinding(private val root: View) : ViewBinding {
        override fun getRoot() = root
    }

    class Model : BaseComponentModel<Model>()

    class Component : BaseComponent<Component, Model>(Model()) {
        override val layoutResource = 0
        /**
         * The factory reads rootView at build time, so each binding belongs to the root current at
         * that attach.
         */
        val binding by AutoComponentViewBinding(this) { RootBinding(rootView) }
        var populatedWith: View? = null

        override fun onInitializeLayout(view: View) {}
        override fun onPopulateView() {
            // Recording the root seen here shows that the binding was ready during attachView.
            populatedWith = binding.root
        }
        override fun onRenderLayout() {}
    }

    @Test
    fun bindsTheViewOnEachAttachAndRefusesReadsBeforeIt() {
        val component = Component()
        val error = runCatching { component.binding }.exceptionOrNull()
        assertEquals(
            "Tried to access Component's ViewBinding outside of its normal lifecycle!",
            (error as NullPointerException).message,
        )

        val context = RuntimeEnvironment.getApplication()
        val first = FrameLayout(context)
        component.attachView(first)
        assertSame(first, component.populatedWith)

        val second = FrameLayout(context)
        component.attachView(second)
        // The binding now wraps the second frame, so it was not kept from the first attach.
        assertSame(second, component.binding.root)
    }
}
