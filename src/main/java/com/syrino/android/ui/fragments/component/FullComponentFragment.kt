package com.syrino.android.ui.fragments.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.models.view.BadgeModel
import com.syrino.android.ui.components.ContainerComponent
import com.syrino.android.ui.components.ContainerModel
import com.syrino.android.ui.components.LegacyTextComponent
import com.syrino.android.ui.components.LegacyTextModel
import com.syrino.android.ui.components.NavigationButtonComponent
import com.syrino.android.ui.components.NavigationButtonModel
import com.syrino.android.ui.components.SwitchComponent
import com.syrino.android.ui.components.SwitchModel
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.fragments.MBFragment

/**
 * A screen built from components: a header, a scrolling body and a footer, each showing its
 * components one under the other. The components are added in onSetupComponents, once the
 * screen's view exists.
 */
abstract class FullComponentFragment : MBFragment() {

    private val headerComponents = mutableListOf<BaseComponent<*, *>>()
    private val bodyComponents = mutableListOf<BaseComponent<*, *>>()
    private val footerComponents = mutableListOf<BaseComponent<*, *>>()

    private val header: LinearLayout? get() = view?.findViewById(R.id.full_component_header)
    private val body: LinearLayout? get() = view?.findViewById(R.id.full_component_body)
    private val footer: LinearLayout? get() = view?.findViewById(R.id.full_component_footer)

    /** Adds the screen's components. */
    abstract fun onSetupComponents()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_full_component, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onSetupComponents()
    }

    fun addHeaderComponent(component: BaseComponent<*, *>) = add(headerComponents, header, component)

    fun addBodyComponent(component: BaseComponent<*, *>) = add(bodyComponents, body, component)

    fun addFooterComponent(component: BaseComponent<*, *>) = add(footerComponents, footer, component)

    /** Puts [component] at [index] among the footer's components. */
    fun addFooterComponent(index: Int, component: BaseComponent<*, *>) {
        footerComponents.add(index, component)
        footer?.let { it.addView(component.createView(it), index) }
    }

    fun removeFooterComponent(component: BaseComponent<*, *>) {
        if (footerComponents.remove(component) && component.isViewAvailable) footer?.removeView(component.rootView)
    }

    fun removeBodyComponent(component: BaseComponent<*, *>) {
        if (bodyComponents.remove(component) && component.isViewAvailable) body?.removeView(component.rootView)
    }

    /** Puts [replacement] where [component] was in the body. */
    fun replaceBodyComponent(component: BaseComponent<*, *>, replacement: BaseComponent<*, *>) {
        val index = bodyComponents.indexOf(component)
        if (index < 0) return addBodyComponent(replacement)
        removeBodyComponent(component)
        bodyComponents.add(index, replacement)
        body?.let { it.addView(replacement.createView(it), index) }
    }

    fun clearBodyComponents() {
        bodyComponents.clear()
        body?.removeAllViews()
    }

    /** The body's padding, from dimension resources. */
    fun withBodyMarginsRes(left: Int, top: Int, right: Int, bottom: Int) {
        val body = body ?: return
        val size = { res: Int -> body.resources.getDimensionPixelSize(res) }
        body.setPadding(size(left), size(top), size(right), size(bottom))
    }

    fun withBodyBackgroundColorRes(colorRes: Int) {
        view?.let { it.setBackgroundColor(it.context.getColor(colorRes)) }
    }

    /** Lays out and fills in every component again. */
    fun renderAndPopulate() {
        (headerComponents + bodyComponents + footerComponents).forEach { it.render() }
    }

    // Rows of a settings-like list, added to the body.

    /** A row opening something: [title], an optional [subtitle] and [badge]; a tap hands its model to [onClick]. */
    fun addButton(title: MNString, subtitle: MNString?, badge: BadgeModel?, onClick: MNConsumer<in NavigationButtonModel>?) =
        NavigationButtonComponent(NavigationButtonModel(title.get(this), subtitle?.get(this), badge).setOnClickHandler(onClick))
            .also { addBodyComponent(it) }

    /** A switch labelled [label] ([subLabel] is not shown), on when [value]; a flip hands its model to [onChange]. */
    fun addLabeledSwitch(label: String, subLabel: String, value: Boolean, onChange: MNConsumer<in SwitchModel>?) =
        SwitchComponent(SwitchModel(label, value).setOnClickHandler(onChange)).also { addBodyComponent(it) }

    /** A section's heading. */
    fun addSection(titleRes: Int) = LegacyTextComponent(LegacyTextModel(textRes = titleRes)).also { addBodyComponent(it) }

    fun addSpacer() = addBodyComponent(ContainerComponent(ContainerModel()).withVerticalMarginRes(R.dimen.spacing_lg))

    /** Leaves the screen. */
    fun back() = close()

    private fun add(list: MutableList<BaseComponent<*, *>>, section: LinearLayout?, component: BaseComponent<*, *>) {
        list += component
        section?.addView(component.createView(section))
    }
}
