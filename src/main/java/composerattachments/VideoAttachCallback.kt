package composerattachments

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.json.AssetData
import com.syrino.android.features.content.composer.component.ComposerComponent
import com.syrino.android.features.media.attachments.video.VideoAttachmentComponent

/** A video uploaded for the post being written: its attachment row shows it and the composer redraws. */
class VideoAttachCallback(
    val attachment: VideoAttachmentComponent,
    val composer: ComposerComponent,
) : MNConsumer<AssetData> {
    override fun acceptThrows(asset: AssetData) {
        attachment.model.videoUrl = asset.assetUrl
        attachment.model.markDirty()
        composer.model.markDirty()
    }
}
