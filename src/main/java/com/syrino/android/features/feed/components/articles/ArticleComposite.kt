package com.syrino.android.features.feed.components.articles

import com.syrino.android.app.callbacks.MNAction

/** An article of the feed, shown in a web view; [onWebViewWindowLoaded] runs once its page has loaded. */
class ArticleModel(val url: String) {
    var onWebViewWindowLoaded: MNAction? = null
}

/** Shows an [ArticleModel]. */
class ArticleComposite(val model: ArticleModel)
