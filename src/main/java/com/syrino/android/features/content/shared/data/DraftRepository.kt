package com.syrino.android.features.content.shared.data

/** The drafts being written, by key, so that a picker opened from one can attach to it. */
object DraftRepository {
    private val drafts = HashMap<String, BaseDraft>()

    @JvmStatic
    fun get(key: String): BaseDraft? = drafts[key]

    @JvmStatic
    fun put(key: String, draft: BaseDraft) {
        drafts[key] = draft
    }
}
