/*
 * The prompt-card model of a DiscoveryCard, with all its behaviour from BasePromptCardModel.
 */
package com.syrino.android.features.feed.cards.prompt.discovery

import com.syrino.android.features.feed.cards.prompt.BasePromptCardModel

class DiscoveryCardPromptModel(card: DiscoveryCard) :
    BasePromptCardModel<DiscoveryCardPromptModel, DiscoveryCard>(card)
