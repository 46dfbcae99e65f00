package com.syrino.android.features.content.shared.data

/** A post being written: its [content] (HTML) and the word typed after # or @ that suggestions are searched for. */
class DraftPost : BaseDraft() {
    val content: String get() = text

    val suggestionsQuery = SuggestionsQuery()

    class SuggestionsQuery : java.io.Serializable {
        var keywords = ""
    }
}
