package app.upload

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.json.KalturaUploadData

/**
 * Takes the result of a finished media upload.
 */
fun interface UploadResultConsumer : MNConsumer<KalturaUploadData>
