package com.syrino.android.features.feed.cards.prompt.profile

import com.syrino.android.features.feed.cards.prompt.BasePromptCardModel
import com.syrino.android.features.feed.cards.prompt.PromptSetCard

/** The model of a feed card holding a set of profile prompts. */
class ProfilePromptSetContainerModel(card: PromptSetCard) : BasePromptCardModel<ProfilePromptSetContainerModel, PromptSetCard>(card)
