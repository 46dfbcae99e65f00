package com.syrino.android.ui.views

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.syrino.android.features.media.data.LinkInfo

/**
 * The app's text view: html text whose links are handed to a listener, theme-colored links, and
 * switches for a text shadow and a strikethrough.
 */
open class CustomTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextView(context, attrs) {

    private var onLinkClicked: ((LinkInfo) -> Unit)? = null
    private var linkThemeContext: Context? = null
    private var useThemeForLinks = true

    fun setOnLinkClickedListener(listener: ((LinkInfo) -> Unit)?) {
        onLinkClicked = listener
    }

    /** Links take the accent color of [context]'s theme, while useThemeForLinks is on. */
    fun setThemeForLinks(context: Context) {
        linkThemeContext = context
    }

    fun useThemeForLinks(use: Boolean) {
        useThemeForLinks = use
    }

    /**
     * Shows [html] as styled text. With [isLinkClickEnabled] its links are tappable and a tap is
     * handed to the link listener (with the link's address and text); otherwise they are plain text.
     */
    @JvmOverloads
    fun setTextAsHtml(html: String?, isLinkClickEnabled: Boolean = true) {
        val spanned = SpannableStringBuilder(Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_COMPACT))
        spanned.getSpans(0, spanned.length, URLSpan::class.java).forEach { span ->
            val start = spanned.getSpanStart(span)
            val end = spanned.getSpanEnd(span)
            spanned.removeSpan(span)
            if (isLinkClickEnabled) {
                val info = LinkInfo(span.url, spanned.subSequence(start, end).toString())
                spanned.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        onLinkClicked?.invoke(info)
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        linkThemeContext?.takeIf { useThemeForLinks }?.let { setLinkTextColor(accentColor(it)) }
        movementMethod = if (isLinkClickEnabled) LinkMovementMethod.getInstance() else null
        text = spanned
    }

    fun toggleTextShadow(hasShadow: Boolean) {
        if (hasShadow) setShadowLayer(4f, 0f, 2f, Color.argb(128, 0, 0, 0)) else setShadowLayer(0f, 0f, 0f, 0)
    }

    fun toggleStrikethrough(isStrikeThrough: Boolean) {
        paintFlags = if (isStrikeThrough) {
            paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
    }

    private fun accentColor(context: Context): Int {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(android.R.attr.colorAccent, value, true)) value.data
        else currentTextColor
    }
}
