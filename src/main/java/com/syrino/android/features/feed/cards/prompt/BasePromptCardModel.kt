package com.syrino.android.features.feed.cards.prompt

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/** The model of a prompt card in the feed: the [cardModel] it shows. */
abstract class BasePromptCardModel<M : BasePromptCardModel<M, Card>, Card : PromptSetCard>(val cardModel: Card) :
    BaseComponentModel<M>() {
    var feedHost = FeedHost()
}
