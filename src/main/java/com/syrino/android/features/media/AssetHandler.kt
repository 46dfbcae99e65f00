package com.syrino.android.features.media

import android.app.DownloadManager
import android.net.Uri
import android.os.Environment
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.data.json.AssetData

/** Checks on the files that members pick to upload, and downloads of attached files. */
object AssetHandler {
    /** The largest file that can be uploaded, in bytes. */
    const val MAX_FILE_SIZE: Long = 100L * 1024 * 1024

    /** A size known (not -1) and within [MAX_FILE_SIZE]. */
    @JvmStatic
    fun isValidFileSize(size: Long): Boolean = size in 0..MAX_FILE_SIZE

    /** Downloads [asset] to the device's downloads, in the background (the system's download manager shows its progress). */
    @JvmStatic
    fun downloadFileInBackground(asset: AssetData) {
        val request = DownloadManager.Request(Uri.parse(asset.assetUrl))
            .setTitle(asset.fileName)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, asset.fileName)
        AppUtil.getDownloadService().enqueue(request)
    }
}
