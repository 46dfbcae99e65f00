package com.syrino.android.features.debug.bugreporter.data

import java.io.Serializable

/** A bug report being put together: its [attachments] so far. */
class BugReport : Serializable {
    val attachments: MutableList<BugAttachment> = mutableListOf()

    fun attachFile(attachment: BugAttachment) {
        attachments += attachment
    }
}
