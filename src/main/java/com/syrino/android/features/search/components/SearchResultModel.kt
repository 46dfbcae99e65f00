package com.syrino.android.features.search.components

import com.syrino.android.data.json.TagData

/** A search result as a row shows it: its badge names the tag of the result's type ([tagTypeData]). */
class SearchResultModel(val tagTypeData: TagData)
