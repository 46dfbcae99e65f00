package com.syrino.android.features.feed.cards.prompt.profile.base

import android.view.View
import com.syrino.android.ui.components.ContainerModel
import com.syrino.android.ui.components.todo.base.BaseCompositeComponent

/** The feed's profile prompts (bio, photo, location...), one card each, one under the other. */
class IndividualProfilePromptContainerComponent(model: ContainerModel) :
    BaseCompositeComponent<IndividualProfilePromptContainerComponent, ContainerModel>(model) {

    /** Draws each prompt again from its model (after the profile changed). */
    fun refreshPrompts() = render()

    /** Takes an answered prompt's card out of the list. */
    fun dynamicRemovePrompt(card: View) {
        if (isViewAvailable) binding.container.removeView(card)
    }

    override fun onPopulateView() {}
}
