package com.syrino.android.ui.components

import com.syrino.android.app.models.strings.MNString
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A list the member builds row by row: at least [minSize] rows and at most [maxSize] (0: no bound);
 * [maxItemReachedText] is told when adding is refused.
 */
class ListCreatorContainerModel @JvmOverloads constructor(
    @get:JvmName("minSizeValue") val minSize: Int = 0,
    val maxSize: Int = 0,
    val maxItemReachedText: MNString = MNString.EMPTY,
) : BaseComponentModel<ListCreatorContainerModel>() {

    fun hasMinSize(): Boolean = minSize > 0

    fun getMinSize(): Int = minSize

    fun hasMaxSize(): Boolean = maxSize > 0

    /** Told of each row's content taken out of the list. */
    var onComponentRemoved: ((BaseComponent<*, *>) -> Unit)? = null

    /** Told of each tap on the add button. */
    var onNewButtonClicked: (() -> Unit)? = null

    fun signalComponentRemoved(component: BaseComponent<*, *>) {
        onComponentRemoved?.invoke(component)
    }

    fun signalNewButtonClicked() {
        onNewButtonClicked?.invoke()
    }
}
