package com.syrino.android.features.search.components

/** A search result that is an article. */
class SearchResultArticleComponent(val model: SearchResultModel)
