package com.syrino.android.features.content.shared.data

import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.AssetData
import com.syrino.android.data.json.EmbeddedLinkData
import com.syrino.android.data.json.VideoAssetData
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.features.media.data.FileInfo
import java.io.Serializable
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * What a member is writing (a post, a comment...): its text, the asset attached, and the file
 * picked that still has to be uploaded.
 */
abstract class BaseDraft : Serializable {
    var text: String = ""

    var asset: AssetData? = null

    /** The uploaded video, when the file picked was one. */
    var videoAsset: VideoAssetData? = null

    /** The link the text embeds, with its preview (an empty one for none). */
    var embeddedLink: EmbeddedLinkData = EmbeddedLinkData()

    /** Whether the draft holds anything ([isDirty]), for screens to watch. */
    @Transient
    val _isDirtyFlow = MutableStateFlow(false)

    var pendingFile: FileInfo = FileInfo.empty

    var isUploadingFile: Boolean = false

    val hasPendingImageAsset: Boolean get() = pendingFile.isImage

    val hasPendingVideoAsset: Boolean get() = pendingFile.isVideo

    /** A video is attached and already uploaded. */
    val hasUploadedVideoAsset: Boolean get() = videoAsset != null || asset?.contentType?.startsWith("video/") == true

    val hasUploadedImageAsset: Boolean get() = asset?.contentType?.startsWith("image/") == true

    /** The uploaded video attached (an empty one when none). */
    val attachedVideoAsset: VideoAssetData get() = videoAsset ?: asset as? VideoAssetData ?: VideoAssetData()

    /** The video that the post being edited already has (an empty one when none). */
    var existingVideo: VideoAssetData = VideoAssetData()

    val hasAnyVideo: Boolean get() = hasUploadedVideoAsset || existingVideo.id > 0

    /** Whether the video is posted with captions. */
    var isCaptionsEnabled: Boolean = false
        private set

    fun setCaptionsEnabled(enabled: Boolean) {
        isCaptionsEnabled = enabled
    }

    /** The draft's assets changed: screens watching [_isDirtyFlow] hear it. */
    fun notifyAssetChange() {
        _isDirtyFlow.value = isDirty()
    }

    /** What the draft attaches: its video, else its asset. */
    fun toAttachment(): AssetData? = videoAsset ?: asset

    /** The picked file to upload next, under the name the pickers use. */
    var pendingAsset: FileInfo
        get() = pendingFile
        set(value) { pendingFile = value }

    /** Uploads [pendingFile]; once the server holds it, it is the draft's [asset] and [onUploaded] gets it. */
    fun uploadAsset(handler: SubscriptionHandler?, onUploaded: MNConsumer<in AssetData>?, onError: MNConsumer<in CommandError>?) {
        isUploadingFile = true
        NetworkPresenter.request<AssetData>(handler, "POST", "assets", AssetData(assetUrl = pendingFile.location, contentType = pendingFile.mimeType),
            if (pendingFile.isVideo) VideoAssetData::class.java else AssetData::class.java,
            onSuccess = { uploaded ->
                asset = uploaded
                pendingFile = FileInfo.empty
                isUploadingFile = false
                MNCallback.safeInvoke(onUploaded, uploaded)
            },
            onError = MNConsumer { error ->
                isUploadingFile = false
                MNCallback.safeInvoke(onError, error)
            })
    }

    /** Attaches the picked [file]: it is uploaded at once. */
    fun attachAsset(handler: SubscriptionHandler?, onUploaded: MNConsumer<in AssetData>?, onError: MNConsumer<in CommandError>?, file: FileInfo) {
        pendingFile = file
        uploadAsset(handler, onUploaded, onError)
    }

    /** The asset that the pending file became once uploaded (an empty one before). */
    fun newAsset(): AssetData = asset ?: AssetData()

    fun updateContent(text: String) {
        this.text = text
    }

    /** Whether there is anything to post without the pending file. */
    open fun hasContent(): Boolean = text.isNotBlank() || asset != null

    fun isDirty(): Boolean = hasContent() || videoAsset != null || embeddedLink.url.isNotEmpty()

    /** Back to an empty draft. */
    open fun reset() {
        text = ""
        asset = null
        videoAsset = null
        embeddedLink = EmbeddedLinkData()
        pendingFile = FileInfo.empty
        isUploadingFile = false
    }
}
