package com.syrino.android.features.feed.cards.prompt.advertisement

/** Posted on [RxBus] when a horizontal carousel inside the feed stops scrolling. */
class OnScrollFeedStop
