package com.syrino.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ComponentBindingsTest {
    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

    @Test
    fun avatarDetailStartsLoadingAndRebindsToTheSameViews() {
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val binding = ComponentAvatarDetailBinding.inflate(inflater, parent, true)
        assertSame(parent, binding.root.parent)
        // The description waits hidden while the spinner turns, until the similarities arrive.
        assertEquals(View.GONE, binding.avatarDescription.visibility)
        assertEquals(View.VISIBLE, binding.spinnerView.visibility)
        val again = ComponentAvatarDetailBinding.bind(binding.root)
        assertSame(binding.avatarDescription, again.avatarDescription)
        assertSame(binding.spinnerView, again.spinnerView)
    }

    @Test(expected = NullPointerException::class)
    fun bindingARootWithoutItsViewsFails() {
        ComponentAvatarDetailBinding.bind(ComponentContainerBinding.inflate(inflater).root)
    }

    @Test
    fun splitContainersLayTheirHalvesOutAcrossOrDown() {
        assertEquals(LinearLayout.HORIZONTAL, ComponentSplitContainerBinding.inflate(inflater).root.orientation)
        assertEquals(LinearLayout.VERTICAL, ComponentSplitContainerVerticalBinding.inflate(inflater).root.orientation)
        assertEquals(LinearLayout.VERTICAL, ComponentContainerBinding.inflate(inflater).root.orientation)
    }
}
