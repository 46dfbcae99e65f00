package com.syrino.android.ui.components

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListPopupWindow
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.databinding.ComponentDropdownBinding
import com.syrino.android.ui.components.todo.base.AutoComponentViewBinding
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.views.CustomTextView
import ui.lazy.DropdownResponder
import ui.lazy.DropdownViewAction
import ui.lazy.BindingSupplier

/**
 * A labelled field showing the chosen entry; tapping it opens the list of entries, and choosing
 * one closes the list, shows it and tells the model's listener.
 */
class DropdownComponent(model: DropdownModel) : BaseComponent<DropdownComponent, DropdownModel>(model) {

    override val layoutResource: Int get() = R.layout.component_dropdown

    val binding by AutoComponentViewBinding(this) { BindingSupplier(this, 1)() as ComponentDropdownBinding }

    private var popup: ListPopupWindow? = null

    val isDropdownOpen: Boolean get() = popup?.isShowing == true

    private val itemViews get() = DropdownResponder(this, model.itemResponder, if (model.showsComponentItems) 1 else 0)

    override fun onInitializeLayout(view: View) {
        val open = DropdownViewAction(this, 0)
        binding.dropdownContainer.setOnClickListener { open(it) }
    }

    override fun onPopulateView() {
        DropdownViewAction(this, 1).invoke(binding.header)
        binding.selectedItem.text = model.selectedItem?.let { model.itemResponder.accept(it)?.toString() } ?: ""
    }

    fun openDropdown() {
        val context = rootView.context
        popup = ListPopupWindow(context).apply {
            anchorView = binding.dropdownContainer
            setAdapter(`DropdownComponent$adapter$2$1`(this@DropdownComponent, context, model.entries))
            setOnItemClickListener { _, _, position, _ -> select(model.entries[position]) }
            show()
        }
    }

    /** Chooses [item]: the list closes, the field shows it and the model's listener hears of it. */
    fun select(item: Any?) {
        popup?.dismiss()
        popup = null
        model.selectedItem = item
        render()
        MNCallback.safeInvoke(model.onItemSelected, model)
    }

    /** An entry's row: its text, in bold when it is the chosen one. */
    fun createTextItemView(text: String, parent: ViewGroup, selected: Boolean): View =
        CustomTextView(parent.context).apply {
            this.text = text
            setTextAppearance(R.style.ui_DropdownItem)
            if (selected) setTypeface(typeface, Typeface.BOLD)
        }

    fun createComponentItemView(component: BaseComponent<*, *>, parent: ViewGroup): View = component.createView(parent)

    internal fun itemView(item: Any?, parent: ViewGroup): View =
        itemViews.accept(item, parent, item == model.selectedItem) as View
}

/** The dropdown list's adapter: each entry's row comes from its component. */
class `DropdownComponent$adapter$2$1`(
    private val component: DropdownComponent,
    context: Context,
    entries: List<Any?>,
) : ArrayAdapter<Any?>(context, 0, entries) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        component.itemView(getItem(position), parent)
}
