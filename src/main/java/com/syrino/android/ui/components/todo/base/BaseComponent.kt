package com.syrino.android.ui.components.todo.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.contexts.ContextResolver

/**
 * A view-based piece of a screen, drawn from [model]. Its view is inflated from [layoutResource];
 * once attached, onInitializeLayout runs once, then each render lays out (onRenderLayout) and fills
 * in (onPopulateView) the view.
 */
abstract class BaseComponent<C : BaseComponent<C, M>, M : BaseComponentModel<M>>(val model: M) : ContextResolver {

    abstract val layoutResource: Int

    private var view: View? = null
    private val viewAttachedListeners = mutableListOf<() -> Unit>()

    /** The component's view; reading it before the view is attached throws IllegalStateException. */
    open val rootView: View
        get() = view ?: throw IllegalStateException("${javaClass.simpleName} has no view yet")

    val isViewAvailable: Boolean get() = view != null

    /** Run with the component when it is called back (R0_2 7). */
    var callback: MNConsumer<BaseComponent<*, *>>? = null

    /** The x (in pixels on the screen) of the left of the component's view. */
    val xOnScreen: Int
        get() = IntArray(2).also { rootView.getLocationOnScreen(it) }[0]

    /** The x (in pixels on the screen) of the middle of the component's view. */
    val xCenterOnScreen: Int
        get() = IntArray(2).also { rootView.getLocationOnScreen(it) }[0] + rootView.width / 2

    override val viewContext: Context? get() = view?.context

    /** Listeners run, in the order added, each time a view is attached. */
    fun addViewAttachedListener(listener: () -> Unit) {
        viewAttachedListeners += listener
    }

    /** Inflates the component's view for [parent] (without adding it there) and renders it. */
    open fun createView(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(layoutResource, parent, false).also { attachView(it) }

    /** Inflates the component's view on its own (it is added to a parent later) and renders it. */
    fun createView(inflater: LayoutInflater): View =
        inflater.inflate(layoutResource, null, false).also { attachView(it) }

    /** Makes [view] the component's view, then initialises and renders it. */
    fun attachView(view: View) {
        this.view = view
        applyMargins()
        model.onDirty = ::render
        viewAttachedListeners.forEach { it() }
        onInitializeLayout(view)
        render()
    }

    /** Lays out and fills in the view again from the model; nothing happens without a view. */
    fun render() {
        val view = view ?: return
        onRenderLayout()
        onPopulateView()
        view.visibility = if (model.isVisible) View.VISIBLE else View.GONE
        view.isEnabled = model.isEnabled
        onShowSpinner(model.isBusy)
    }

    fun renderAndPopulate() = render()

    /** Margins (dimension resource ids: left, top, right, bottom; 0 for none) set on the view. */
    private val marginsRes = IntArray(4)

    fun withTopMarginRes(res: Int): C = withMarginsRes(top = res)

    fun withBottomMarginRes(res: Int): C = withMarginsRes(bottom = res)

    fun withVerticalMarginRes(res: Int): C = withMarginsRes(top = res, bottom = res)

    fun withHorizontalMarginsRes(res: Int): C = withMarginsRes(left = res, right = res)

    @Suppress("UNCHECKED_CAST")
    private fun withMarginsRes(
        left: Int = marginsRes[0], top: Int = marginsRes[1], right: Int = marginsRes[2], bottom: Int = marginsRes[3]
    ): C {
        marginsRes[0] = left; marginsRes[1] = top; marginsRes[2] = right; marginsRes[3] = bottom
        applyMargins()
        return this as C
    }

    private fun applyMargins() {
        val view = view ?: return
        if (marginsRes.all { it == 0 }) return
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams
            ?: ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val resources = view.resources
        val size = { res: Int, current: Int -> if (res == 0) current else resources.getDimensionPixelSize(res) }
        params.setMargins(
            size(marginsRes[0], params.leftMargin), size(marginsRes[1], params.topMargin),
            size(marginsRes[2], params.rightMargin), size(marginsRes[3], params.bottomMargin)
        )
        view.layoutParams = params
    }

    /** A top margin in pixels, on the view it has now. */
    @Suppress("UNCHECKED_CAST")
    fun withTopMargin(pixels: Int): C {
        view?.let { v -> (v.layoutParams as? ViewGroup.MarginLayoutParams)?.let { it.topMargin = pixels; v.layoutParams = it } }
        return this as C
    }

    fun showSpinner(busy: Boolean) {
        model.isBusy = busy
        if (view != null) onShowSpinner(busy)
    }


    /** The context whose theme styles the component's views. */
    fun getThemeContext(): Context = rootView.context

    /** Each step does nothing unless the component has work for it. */
    protected open fun onInitializeLayout(view: View) {}

    protected open fun onPopulateView() {}

    protected open fun onRenderLayout() {}

    /** A busy component takes no taps. */
    protected open fun onShowSpinner(busy: Boolean) {
        rootView.isEnabled = !busy && model.isEnabled
    }

    /** Taps on [view] call the model's click listener with the model. */
    protected fun attachViewClickListener(view: View) {
        view.setOnClickListener { model.onClick?.invoke(model) }
    }
}
