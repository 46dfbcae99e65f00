/*
 * Renders a TitleModel into the title layout and ties a LifecycleRegistry to whether the view is
 * in a window. Initialisation wires the left tap to the model's left action and moves the
 * lifecycle to CREATED. Attaching the view resumes the lifecycle and detaching destroys it. Each
 * render picks colours from the colour style and shows or hides the left action, the two right
 * views and the divider, and populating sets the title text. The view getters look up ids on each
 * call, so they work only after rootView is attached.
 */
package com.syrino.android.ui.components.headers

import android.animation.ObjectAnimator
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.syrino.android.R
import com.syrino.android.data.constants.TitleColorStyle
import com.syrino.android.extensions.visible
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * Shows a [TitleModel]. Its lifecycle is resumed while its view is in a window and destroyed once
 * the view leaves it, so work launched in its lifecycleScope ends with the title.
 */
class TitleComponent(model: TitleModel) : BaseComponent<TitleComponent, TitleModel>(model), LifecycleOwner {

    /**
     * createUnsafe skips the registry's main-thread checks, and all state changes here come from
     * view callbacks.
     */
    private val registry = LifecycleRegistry.createUnsafe(this)

    override val lifecycle: Lifecycle get() = registry

    override val layoutResource: Int get() = R.layout.component_title

    private val left: TextView get() = rootView.findViewById(R.id.title_primary_left)
    private val text: TextView get() = rootView.findViewById(R.id.title_text)
    private val primaryRight: View get() = rootView.findViewById(R.id.title_primary_right)
    private val secondaryRight: View get() = rootView.findViewById(R.id.title_secondary_right)
    private val divider: View get() = rootView.findViewById(R.id.title_divider)

    override fun onInitializeLayout(view: View) {
        left.setOnClickListener { model.primaryLeftAction?.invoke() }
        registry.currentState = Lifecycle.State.CREATED
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // A destroyed lifecycle stays destroyed, so reattaching the same view after a
                // detach does not resume it.
                if (registry.currentState != Lifecycle.State.DESTROYED) registry.currentState = Lifecycle.State.RESUMED
            }

            override fun onViewDetachedFromWindow(v: View) {
                // Destroying the lifecycle cancels any work launched in its lifecycleScope.
                registry.currentState = Lifecycle.State.DESTROYED
            }
        })
    }

    override fun onRenderLayout() {
        val dark = model.colorStyle == TitleColorStyle.DEFAULT_DARK
        // DEFAULT_DARK gives a dark background with white text, and every other style gives a
        // white background with dark text.
        rootView.setBackgroundColor(if (dark) 0xFF222222.toInt() else 0xFFFFFFFF.toInt())
        text.setTextColor(if (dark) 0xFFFFFFFF.toInt() else 0xFF222222.toInt())
        // The left action copies the text colour, so this must run after the text colour is set.
        left.setTextColor(text.currentTextColor)
        left.visible(model.primaryLeftAction != null)
        primaryRight.visible(!model.isPrimaryRightGone)
        secondaryRight.visible(!model.isSecondaryRightGone)
        divider.visible(model.hasBottomDivider)
    }

    /** Wobbles the item [id] (the primary right action's) to draw the eye to it. */
    fun wobbleItem(id: String) {
        // Only this exact id animates, and any other id does nothing; the view swings from 0 to
        // -15 to 15 and back to 0 degrees.
        if (id == "ID:Primary_Right_Action") ObjectAnimator.ofFloat(primaryRight, View.ROTATION, 0f, -15f, 15f, 0f).start()
    }

    override fun onPopulateView() {
        text.text = model.title
    }
}
