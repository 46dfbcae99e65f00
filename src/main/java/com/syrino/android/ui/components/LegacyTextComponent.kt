/*
 * Renders a LegacyTextModel into a TextView: onRenderLayout sets size, colour and line limit from
 * the style, and onPopulateView picks the text, turns its URLSpans into ClickableSpans and routes
 * their taps through onLinkClicked. The movement method set at initialisation is what lets those
 * spans receive taps.
 */
package com.syrino.android.ui.components

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import android.text.Html
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNBiConsumer
import com.syrino.android.data.constants.LegacyTextStyle
import com.syrino.android.features.media.data.LinkInfo
import com.syrino.android.models.utils.UrlUtil
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * Shows a [LegacyTextModel]. A tapped link goes to [linkClickHandler] when one is set, else its
 * address is opened.
 */
class LegacyTextComponent(model: LegacyTextModel) : BaseComponent<LegacyTextComponent, LegacyTextModel>(model) {

    override val layoutResource: Int get() = R.layout.component_body_text_legacy

    var linkClickHandler: MNBiConsumer<LegacyTextComponent, LinkInfo>? = null

    /**
     * Looked up on each access, so it can only be read once rootView exists.
     */
    val textView: TextView get() = rootView.findViewById(R.id.legacy_text)

    override fun onInitializeLayout(view: View) {
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onRenderLayout() {
        // Only SUBTEXT_GREY_1 gets the smaller 13sp grey text; every other style falls to 15sp in
        // the darker colour.
        val grey1 = model.style == LegacyTextStyle.SUBTEXT_GREY_1
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (grey1) 13f else 15f)
        textView.setTextColor(if (grey1) 0xFF666666.toInt() else 0xFF444444.toInt())
        // Zero or less means no limit: maxLines 0 gives Int.MAX_VALUE, 3 gives three lines.
        textView.maxLines = if (model.maxLines > 0) model.maxLines else Int.MAX_VALUE
    }

    override fun onPopulateView() {
        // A nonzero textRes wins over model.text, so when both are set the resource is shown.
        val source = if (model.textRes != 0) rootView.context.getText(model.textRes) else model.text
        textView.text = withLinks(source)
    }

    /** The text with each link made to call [onLinkClicked]. */
    private fun withLinks(source: CharSequence): CharSequence {
        // Text already Spanned keeps its spans; anything else is parsed as HTML so that anchor
        // tags become URLSpans.
        val text = SpannableStringBuilder(
            if (source is Spanned) source else Html.fromHtml(source.toString(), Html.FROM_HTML_MODE_LEGACY)
        )
        // getSpans returns an array taken before the loop, so removing and adding spans inside it
        // does not disturb the iteration.
        text.getSpans(0, text.length, URLSpan::class.java).forEach { span ->
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            // Start and end are read before the span is removed, since they are lost with it; the
            // link's visible words travel with its url.
            val info = LinkInfo(span.url, text.subSequence(start, end).toString())
            text.removeSpan(span)
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = onLinkClicked(info)
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }

    private fun onLinkClicked(info: LinkInfo) {
        val handler = linkClickHandler
        if (handler != null) handler.accept(this, info) else UrlUtil.handleUrl(info.url)
    }

    companion object {
        /** A text from the string resource [textRes] in [style], on at most [maxLines] lines. */
        @JvmStatic
        @JvmOverloads
        fun create(
            textRes: Int,
            style: Int,
            linkClickHandler: MNBiConsumer<LegacyTextComponent, LinkInfo>? = null,
            maxLines: Int = 0,
        ): LegacyTextComponent =
            LegacyTextComponent(LegacyTextModel(textRes = textRes, style = style, maxLines = maxLines)).also {
                it.linkClickHandler = linkClickHandler
            }
    }
}
