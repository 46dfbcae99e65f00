package com.syrino.android.features.media

/** Checks on the files that members pick to upload. */
object AssetHandler {
    /** The largest file that can be uploaded, in bytes. */
    const val MAX_FILE_SIZE: Long = 100L * 1024 * 1024

    /** A size known (not -1) and within [MAX_FILE_SIZE]. */
    @JvmStatic
    fun isValidFileSize(size: Long): Boolean = size in 0..MAX_FILE_SIZE
}
