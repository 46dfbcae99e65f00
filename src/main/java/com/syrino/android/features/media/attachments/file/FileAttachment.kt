package com.syrino.android.features.media.attachments.file

import com.syrino.android.data.json.AssetData
import java.io.Serializable

/** A file attached to a post or message: its name, type and where it is fetched from. */
data class FileAttachment(val url: String, val fileName: String, val contentType: String = "", val id: Long = -1) : Serializable {
    companion object {
        @JvmStatic
        fun asAssetData(file: FileAttachment) = AssetData(file.id, file.url, file.contentType, file.fileName)
    }
}
