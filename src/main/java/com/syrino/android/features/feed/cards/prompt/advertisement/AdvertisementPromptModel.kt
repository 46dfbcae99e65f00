/*
 * Prompt-card model that wraps an AdvertisementCard as its cardModel.
 */
package com.syrino.android.features.feed.cards.prompt.advertisement

import com.syrino.android.features.feed.cards.prompt.BasePromptCardModel
import com.syrino.android.features.feed.models.AdvertisementCard

class AdvertisementPromptModel(card: AdvertisementCard) :
    BasePromptCardModel<AdvertisementPromptModel, AdvertisementCard>(card)
