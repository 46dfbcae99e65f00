/*
 * A feed card holding a set of profile prompts, all of whose behaviour comes from
 * BasePromptCardComponent.
 */
package com.syrino.android.features.feed.cards.prompt.profile

import com.syrino.android.features.feed.cards.prompt.BasePromptCardComponent
import com.syrino.android.features.feed.cards.prompt.PromptSetCard

/** A feed card holding a set of profile prompts. */
class ProfilePromptSetContainerComponent(model: ProfilePromptSetContainerModel) :
    BasePromptCardComponent<ProfilePromptSetContainerComponent, ProfilePromptSetContainerModel, PromptSetCard>(model) {
    /**
     * The setup, render and populate hooks are all empty, so this class adds no views or data of
     * its own.
     */
    override fun onSetupComponents() {}

    override fun onRenderLayout() {}

    override fun onPopulateView() {}
}
