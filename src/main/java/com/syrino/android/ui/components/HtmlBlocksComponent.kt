/*
 * Turns the model's html into a vertical stack of TextViews. A LinearLayout is added to the root
 * once, on layout init. Each populate clears it and adds one TextView for each direct child
 * element of the parsed body, holding that element's plain text.
 */
package com.syrino.android.ui.components

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNBiConsumer
import com.syrino.android.ui.components.todo.base.BaseComponent
import org.jsoup.Jsoup

/**
 * Html shown as native blocks, one text a block element of the body. A tapped link goes to
 * [linkClickCallback] with this component.
 */
class HtmlBlocksComponent(model: HtmlModel) : BaseComponent<HtmlBlocksComponent, HtmlModel>(model)
{
    override val layoutResource: Int get() = R.layout.component_html_blocks

    var linkClickCallback: MNBiConsumer<HtmlBlocksComponent, String>? = null

    private lateinit var blocks: LinearLayout

    override fun onInitializeLayout(view: View)
    {
        blocks = LinearLayout(view.context).apply { orientation = LinearLayout.VERTICAL }
        (view as ViewGroup).addView(blocks)
    }

    override fun onPopulateView()
    {
        blocks.removeAllViews()
        Jsoup.parse(model.html).body().children().forEach { element ->
            blocks.addView(TextView(blocks.context).apply {
                text = element.text()
                // Only the first link in an element is used, and the tap covers the whole block: a
                // paragraph with two links always sends the first href.
                element.selectFirst("a[href]")?.let { link -> setOnClickListener { linkClickCallback?.accept(this@HtmlBlocksComponent, link.attr("href")) } }
            })
        }
    }
}
