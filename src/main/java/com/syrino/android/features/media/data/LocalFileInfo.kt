package com.syrino.android.features.media.data

import android.net.Uri

/** A file picked on the device, at [uri]. */
class LocalFileInfo(@Transient val uri: Uri?, mimeType: String) : FileInfo(mimeType, uri?.toString().orEmpty())
