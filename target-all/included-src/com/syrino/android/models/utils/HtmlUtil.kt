package com.syrino.android.models.utils

import org.jsoup.Jsoup

object HtmlUtil
{
    // The text of the HTML, without tags, with entities decoded.
    @JvmStatic
    fun stripHtml(html: String?): String = if (html.isNullOrEmpty()) "" else Jsoup.parse(html).text()

    // <br> (in any of its spellings) becomes a line break; nothing else changes.
    @JvmStatic
    fun replaceBreakWithNewline(html: String?): String = html.orEmpty().replace(Regex("(?i)<br\\s*/?>"), "\n")
}
