package com.syrino.android.features.feed.cards.prompt

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syrino.android.R
import com.syrino.android.databinding.CompositeContainerBinding
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * A prompt card of the feed, made of components shown one under the other. The subclass adds
 * them in onSetupComponents, once the card has its view.
 */
abstract class BasePromptCardComponent<C : BasePromptCardComponent<C, M, Card>, M : BasePromptCardModel<M, Card>, Card : PromptSetCard>(
    model: M
) : BaseComponent<C, M>(model) {

    override val layoutResource: Int get() = R.layout.composite_container

    override val rootView: ViewGroup get() = super.rootView as ViewGroup

    override val viewContext: Context get() = rootView.context

    protected val inflater: LayoutInflater get() = LayoutInflater.from(rootView.context)

    abstract fun onSetupComponents()

    /** Adds [component]'s view (made now when it has none) under the others. */
    fun addComponent(component: BaseComponent<*, *>) {
        val container = CompositeContainerBinding.bind(rootView).container
        container.addView(if (component.isViewAvailable) component.rootView else component.createView(container))
    }

    override fun onInitializeLayout(view: View) = onSetupComponents()
}
