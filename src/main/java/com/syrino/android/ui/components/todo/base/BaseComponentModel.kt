package com.syrino.android.ui.components.todo.base

import com.syrino.android.app.callbacks.MNConsumer

/**
 * The state a component shows. [M] is the model's own type, handed back to click listeners.
 */
abstract class BaseComponentModel<M : BaseComponentModel<M>> {
    var isVisible: Boolean = true
    var isEnabled: Boolean = true
    var isBusy: Boolean = false

    /** The space (or network) whose theme colors the component; null for the app's own. */
    val themeContext: Any? get() = themeSource

    private var themeSource: Any? = null

    @Suppress("UNCHECKED_CAST")
    fun setThemeContext(themeContext: Any?): M {
        themeSource = themeContext
        return this as M
    }

    /** Shows the component again. */
    fun show(): M = toggleGone(false)

    /** Hides the component (it takes no room) and shows the change. */
    fun gone(): M = toggleGone(true)

    @Suppress("UNCHECKED_CAST")
    fun toggleGone(gone: Boolean): M {
        isVisible = !gone
        markDirty()
        return this as M
    }

    /** Taps on the component hand the model to [handler] (none when null). */
    @Suppress("UNCHECKED_CAST")
    fun setOnClickHandler(handler: MNConsumer<in M>?): M {
        onClick = handler?.let { consumer -> { model: M -> consumer.accept(model) } }
        return this as M
    }

    /** Set by the component that shows the model: renders it again. */
    internal var onDirty: (() -> Unit)? = null

    /** Tells the component showing the model that the model changed, so it renders again. */
    fun markDirty() {
        onDirty?.invoke()
    }

    private val busyHandlers = mutableListOf<MNConsumer<Boolean>>()

    /** [handler] hears each change of [isBusy]. */
    fun addOnBusyHandler(handler: MNConsumer<Boolean>) {
        busyHandlers += handler
    }

    fun removeOnBusyHandler(handler: MNConsumer<Boolean>) {
        busyHandlers -= handler
    }

    /** Marks the model as waiting on work (true) or done (false), and shows it. */
    @JvmOverloads
    fun markBusy(busy: Boolean = true) {
        isBusy = busy
        markDirty()
        busyHandlers.toList().forEach { it.accept(busy) }
    }

    fun markIdle() = markBusy(false)

    /** True once the component was asked to take the keyboard's focus. */
    var hasFocus = false
        private set

    /** Asks the view showing the component to give it the keyboard's focus. */
    fun requestFocus() {
        hasFocus = true
        markDirty()
    }

    @JvmOverloads
    fun markEnabled(enabled: Boolean = true) {
        isEnabled = enabled
        markDirty()
    }

    fun markDisabled() = markEnabled(false)

    /** A tag that the model's owner keeps with it (what a field or row stands for). */
    var dataTag: Any? = null

    @Suppress("UNCHECKED_CAST")
    fun setDataTag(tag: Any?): M {
        dataTag = tag
        return this as M
    }

    /** Called with the model when a view attached by attachViewClickListener is tapped. */
    var onClick: ((M) -> Unit)? = null
}
