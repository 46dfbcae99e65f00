/*
 * Keeps an ordered list of rows, each a split container pairing content from createRow with its
 * own remove button, and shows them in a LinearLayout above one shared add button. Rows added or
 * removed while the view exists change the layout directly; otherwise onInitializeLayout builds
 * all views at once.
 */
package com.syrino.android.ui.components

import android.view.View
import android.widget.LinearLayout
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.button.ButtonComponent
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.chat.fragments.FragmentActionConsumer
import com.syrino.android.ui.components.containers.HorizontalSplitContainerComponent
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * A list the member builds: each row is a split container of the content [createRow] makes and a
 * button removing the row; the [addButton] comes last.
 */
class ListCreatorContainerComponent<T : BaseComponent<*, *>>(
    model: ListCreatorContainerModel,
    private val createRow: () -> T,
) : BaseComponent<ListCreatorContainerComponent<T>, ListCreatorContainerModel>(model) {

    override val layoutResource: Int get() = R.layout.component_container

    val addButton = ButtonComponent(ButtonModel(MNString.fromStringRes(R.string.chat_list_creator_add)))

    private val rows = mutableListOf<BaseComponent<*, *>>()

    /** The rows, then the add button. */
    val components: List<BaseComponent<*, *>> get() = rows + addButton

    /**
     * Counts the add button too, so it is rowCount() plus one; rowCount and itemCount both give
     * the rows alone.
     */
    fun size(): Int = components.size

    fun rowCount(): Int = rows.size

    fun itemCount(): Int = rows.size

    /** Adds a row above the add button. */
    fun addRow(@Suppress("UNUSED_PARAMETER") focus: Boolean) {
        val remove = ButtonComponent(ButtonModel(MNString.fromStringRes(R.string.chat_list_creator_remove)))
        val row = HorizontalSplitContainerComponent(createRow(), remove)
        // The handler captures this row, so the consumer is told exactly which container to take
        // away.
        remove.model.setOnClickHandler(MNConsumer { FragmentActionConsumer(model, this, FragmentActionConsumer.REMOVE_ROW, row).accept(it) })
        rows += row
        // Index rows.size - 1 puts the new row just before the add button: with two rows already,
        // the third goes at index 2 and the add button moves to 3.
        if (isViewAvailable) (rootView as LinearLayout).addView(row.createView(rootView as LinearLayout), rows.size - 1)
    }

    /** Hands each row's content, in order, to [consumer]. */
    @Suppress("UNCHECKED_CAST")
    fun iterateOnItems(consumer: MNConsumer<in T>) {
        // addRow builds every row as a HorizontalSplitContainerComponent whose left side is
        // createRow's T, which is what makes these casts hold.
        rows.forEach { consumer.accept((it as HorizontalSplitContainerComponent).leftComponent as T) }
    }

    fun removeComponent(row: BaseComponent<*, *>) {
        // A row not in the list is ignored, so a second removal of the same row does nothing.
        if (!rows.remove(row)) return
        if (isViewAvailable && row.isViewAvailable) (rootView as LinearLayout).removeView(row.rootView)
    }

    override fun onInitializeLayout(view: View) {
        components.forEach { (view as LinearLayout).addView(it.createView(view)) }
    }

    override fun onRenderLayout() {
        components.forEach { it.render() }
    }
}
