/*
 * Each test fills a TextModel, builds it through show, and reads the parts of the resulting view
 * through ComponentTextBinding. The tests cover max lines, ellipsis and strike-through on the
 * body, HTML links passed to onLinkClicked, a coachmark that starts animating beside the text, and
 * a spinner that hides the body only when the body has text.
 */
package com.syrino.android.ui.components.text

import android.graphics.Paint
import android.view.View
import android.widget.FrameLayout
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.databinding.ComponentTextBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TextComponentTest {
    /**
     * show returns both the component, which showSpinner needs, and a binding over the view that
     * createView produced.
     */
    private fun show(model: TextModel): Pair<TextComponent, ComponentTextBinding> {
        val component = TextComponent(model)
        val view = component.createView(FrameLayout(RuntimeEnvironment.getApplication()))
        // Binding onto the returned view finds the body, spinner and coachmark children inside it.
        return component to ComponentTextBinding.bind(view)
    }

    @Test
    fun rendersTheModelsTextAndLook() {
        val (_, binding) = show(TextModel().apply {
            text = MNString.fromString("Hello members")
            maxLines = 2
            useEllipsisOverflow = true
            isStrikeThrough = true
        })
        assertEquals("Hello members", binding.body.text.toString())
        assertEquals(2, binding.body.maxLines)
        // useEllipsisOverflow maps to ending the text with an ellipsis.
        assertEquals(android.text.TextUtils.TruncateAt.END, binding.body.ellipsize)
        // paintFlags also holds other bits, so only the strike-through bit is masked out and
        // tested.
        assertTrue(binding.body.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        // Without hasCoachmark the coachmark stays hidden.
        assertEquals(View.GONE, binding.coachmark.visibility)
    }

    @Test
    fun htmlLinksGoToTheModelsListener() {
        val clicked = mutableListOf<String>()
        val (_, binding) = show(TextModel().apply {
            text = MNString.fromString("Read <a href=\"https://example.test/rules\">the rules</a>")
            isHtmlText = true
            // The listener receives the link object, and only its url is recorded.
            onLinkClicked = { clicked += it.url }
        })
        // With isHtmlText set, the markup is parsed and only the anchor's text is shown.
        assertEquals("Read the rules", binding.body.text.toString())
        val spans = (binding.body.text as android.text.Spanned)
            .getSpans(0, binding.body.text.length, android.text.style.ClickableSpan::class.java)
        // Clicking the single span must produce exactly one recorded URL.
        spans.single().onClick(binding.body)
        assertEquals(listOf("https://example.test/rules"), clicked)
    }

    @Test
    fun coachmarkStartsBesideTheText() {
        val (_, binding) = show(TextModel().apply {
            text = MNString.fromString("New")
            hasCoachmark = true
        })
        assertEquals(View.VISIBLE, binding.coachmark.visibility)
        // The coachmark is already started when first shown, with no extra call.
        assertTrue(binding.coachmark.isStarted)
    }

    @Test
    fun spinnerReplacesNonBlankTextWhileBusyAndBlankTextStays() {
        val (component, binding) = show(TextModel().apply { text = MNString.fromString("Saving") })
        component.showSpinner(true)
        assertEquals(View.GONE, binding.body.visibility)
        assertEquals(View.VISIBLE, binding.spinner.visibility)
        component.showSpinner(false)
        assertEquals(View.VISIBLE, binding.body.visibility)
        // Turning the spinner off swaps the two views back.
        assertEquals(View.GONE, binding.spinner.visibility)

        // A model with no text set keeps its body visible beside the spinner, instead of swapping
        // the two.
        val (blank, blankBinding) = show(TextModel())
        blank.showSpinner(true)
        assertEquals(View.VISIBLE, blankBinding.body.visibility)
        assertEquals(View.VISIBLE, blankBinding.spinner.visibility)
    }
}
