package com.syrino.android.features.content.shared.data

import com.syrino.android.data.json.AssetData
import com.syrino.android.features.media.data.FileInfo
import java.io.Serializable

/**
 * What a member is writing (a post, a comment...): its text, the asset attached, and the file
 * picked that still has to be uploaded.
 */
abstract class BaseDraft : Serializable {
    var text: String = ""

    var asset: AssetData? = null

    var pendingFile: FileInfo = FileInfo.empty

    var isUploadingFile: Boolean = false

    val hasPendingImageAsset: Boolean get() = pendingFile.isImage

    val hasPendingVideoAsset: Boolean get() = pendingFile.isVideo

    /** A video is attached and already uploaded. */
    val hasUploadedVideoAsset: Boolean get() = asset?.contentType?.startsWith("video/") == true

    fun updateContent(text: String) {
        this.text = text
    }

    /** Whether there is anything to post without the pending file. */
    open fun hasContent(): Boolean = text.isNotBlank() || asset != null

    /** Back to an empty draft. */
    open fun reset() {
        text = ""
        asset = null
        pendingFile = FileInfo.empty
        isUploadingFile = false
    }
}
