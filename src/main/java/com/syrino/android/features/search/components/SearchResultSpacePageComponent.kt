package com.syrino.android.features.search.components

/** A search result that is a page of a space. */
class SearchResultSpacePageComponent(val model: SearchResultModel)
