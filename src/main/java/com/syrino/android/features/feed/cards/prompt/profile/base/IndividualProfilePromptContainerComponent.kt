package com.syrino.android.features.feed.cards.prompt.profile.base

import com.syrino.android.ui.components.ContainerModel
import com.syrino.android.ui.components.todo.base.BaseCompositeComponent

/** The feed's profile prompts (bio, photo, location...), one card each, one under the other. */
class IndividualProfilePromptContainerComponent(model: ContainerModel) :
    BaseCompositeComponent<IndividualProfilePromptContainerComponent, ContainerModel>(model) {

    /** Draws each prompt again from its model (after the profile changed). */
    fun refreshPrompts() = render()

    override fun onPopulateView() {}
}
