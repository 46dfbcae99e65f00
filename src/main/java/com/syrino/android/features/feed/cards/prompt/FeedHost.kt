package com.syrino.android.features.feed.cards.prompt

import android.view.ViewGroup

/** The feed a prompt card is shown in: while a card scrolls sideways, the feed lets it have the touches. */
class FeedHost(var feedView: ViewGroup? = null) {
    var interceptsScroll = true
        private set

    fun toggleHostScrollIntercept(intercept: Boolean) {
        interceptsScroll = intercept
        feedView?.requestDisallowInterceptTouchEvent(!intercept)
    }
}
