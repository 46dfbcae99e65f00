/*
 * Renders a TextModel into one text view, either as plain text or as HTML with clickable links,
 * with an optional coachmark after the text and a spinner shown while busy. The binding is built
 * from the root view whenever a view is attached, and reading it before then throws.
 * onInitializeLayout wires the body's click and link listeners, onPopulateView fills in the text
 * and places the coachmark, onRenderLayout applies the model's styling, and onShowSpinner swaps
 * the body and the spinner.
 */
package com.syrino.android.ui.components.text

import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import com.syrino.android.R
import com.syrino.android.data.constants.HorizontalAlignmentStyle
import com.syrino.android.databinding.ComponentTextBinding
import com.syrino.android.extensions.gone
import com.syrino.android.extensions.setLayoutParamsGravity
import com.syrino.android.extensions.setMargins
import com.syrino.android.extensions.visible
import com.syrino.android.ui.components.todo.base.AutoComponentViewBinding
import com.syrino.android.ui.components.todo.base.BaseComponent

class TextComponent constructor(
    model: TextModel,
) : BaseComponent<TextComponent, TextModel>(model) {

    override val layoutResource get() = R.layout.component_text
    /**
     * Reading this before a view has been attached throws a NullPointerException, so it is used
     * only inside the view hooks.
     */
    private val binding: ComponentTextBinding by AutoComponentViewBinding(this) {
        ComponentTextBinding.bind(rootView)
    }

    override fun onInitializeLayout(view: View) {
        attachViewClickListener(binding.body)
        // Each clicked link is passed to the model's callback, which does nothing unless the
        // caller sets one.
        binding.body.setOnLinkClickedListener {
            model.onLinkClicked(it)
        }
    }

    override fun onPopulateView() {
        val text = model.text.get(this)
        binding.body.apply {
            when (model.isHtmlText) {
                true -> {
                    setThemeForLinks(getThemeContext())
                    useThemeForLinks(model.isHtmlLinkUsingThemeContext)
                    setTextAsHtml(text, model.isHtmlLinkClickEnabled)
                }
                else -> setText(text)
            }
        }

        binding.coachmark.visible(model.hasCoachmark)
        if (model.hasCoachmark) {
            // Place the coachmark right after the end of the rendered text
            val rect = Rect()
            // getTextBounds measures the shown text as one unwrapped line, so wrapped text
            // yields its full single-line width.
            binding.body.text.let { binding.body.paint.getTextBounds(it, 0, it.length, rect) }
            // The offset is the body's left edge plus the measured text width, so a body at left
            // 16 with text 120 wide gives 136.
            binding.coachmark.setMargins(binding.body.left + rect.width())
            // Starting only when not yet started means that repopulating the view does not restart
            // the coachmark.
            if (binding.coachmark.isStarted.not()) {
                binding.coachmark.start()
            }
        }
    }

    override fun onRenderLayout() {
        binding.body.apply {
            setTextAppearance(model.styleResourceId)
            setTextColor(model.color)
            toggleTextShadow(model.hasShadow)
            toggleStrikethrough(model.isStrikeThrough)
            alpha = model.alpha

            isAllCaps = model.isAllCaps
            maxLines = model.maxLines
            // takeIf yields null when ellipsis overflow is off, which clears any truncation set
            // earlier.
            ellipsize = TextUtils.TruncateAt.END.takeIf { model.useEllipsisOverflow }

            // The same gravity aligns the text inside the view and the view inside its parent.
            HorizontalAlignmentStyle.mapStyleToGravity(model.alignment).let {
                gravity = it
                setLayoutParamsGravity(it)
            }
        }
    }

    override fun onShowSpinner(busy: Boolean) {
        fun applySpinnerState() {
            // The base handling runs first, then the body and spinner visibility is swapped.
            super.onShowSpinner(busy)

            when (busy) {
                true -> {
                    // Blank text keeps the body visible beside the spinner, and only real text is
                    // hidden.
                    if (model.text.isNotBlank()) {
                        binding.body.gone()
                    }
                    binding.spinner.visible()
                }
                else -> {
                    binding.body.visible()
                    binding.spinner.gone()
                }
            }
        }
        applySpinnerState()
    }
}
