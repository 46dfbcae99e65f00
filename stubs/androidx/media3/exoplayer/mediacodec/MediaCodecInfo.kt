// Stand-in for Media3 (androidx.media3:media3-exoplayer): what one decoder handles. There is no device
// here, so a codec's limits are what it is given.
package androidx.media3.exoplayer.mediacodec

import androidx.media3.common.Format

class MediaCodecInfo @JvmOverloads constructor(
    @JvmField val name: String,
    @JvmField val mimeType: String,
    @JvmField val codecMimeType: String = mimeType,
    @JvmField val maxWidth: Int = Int.MAX_VALUE,
    @JvmField val maxHeight: Int = Int.MAX_VALUE,
    @JvmField val maxChannelCount: Int = Int.MAX_VALUE,
) {
    /** Whether the codec can decode the format: its MIME type, and size or channel count within the limits. */
    fun isFormatFunctionallySupported(format: Format): Boolean {
        val mime = format.sampleMimeType ?: return false
        if (mime != mimeType && mime != codecMimeType) return false
        if (format.width != Format.NO_VALUE && format.width > maxWidth) return false
        if (format.height != Format.NO_VALUE && format.height > maxHeight) return false
        return format.channelCount == Format.NO_VALUE || format.channelCount <= maxChannelCount
    }

    override fun toString(): String = name
}
