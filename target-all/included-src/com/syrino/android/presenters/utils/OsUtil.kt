package com.syrino.android.presenters.utils

import android.os.Environment

object OsUtil
{
    // Whether the public Downloads directory exists or could be made.
    @JvmStatic
    fun checkDownloadsDirectory(): Boolean
    {
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) ?: return false
        return downloads.isDirectory || downloads.mkdirs()
    }
}
