// Stand-in for Coil 2 (io.coil-kt:coil-base, coil-gif): size arithmetic and format sniffing.
package coil.decode

import coil.size.Scale
import okio.BufferedSource
import okio.ByteString.Companion.encodeUtf8
import kotlin.math.max
import kotlin.math.min

object DecodeUtils {
    /** The largest power of two that keeps the sampled image at least as big as the destination (FILL) or one side of it (FIT). */
    @JvmStatic
    fun calculateInSampleSize(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: Scale): Int {
        val widthInSampleSize = Integer.highestOneBit(srcWidth / dstWidth).coerceAtLeast(1)
        val heightInSampleSize = Integer.highestOneBit(srcHeight / dstHeight).coerceAtLeast(1)
        return when (scale) {
            Scale.FILL -> min(widthInSampleSize, heightInSampleSize)
            Scale.FIT -> max(widthInSampleSize, heightInSampleSize)
        }
    }

    /** The factor that scales the source to fill or fit the destination. */
    @JvmStatic
    fun computeSizeMultiplier(srcWidth: Double, srcHeight: Double, dstWidth: Double, dstHeight: Double, scale: Scale): Double {
        val widthPercent = dstWidth / srcWidth
        val heightPercent = dstHeight / srcHeight
        return when (scale) {
            Scale.FILL -> max(widthPercent, heightPercent)
            Scale.FIT -> min(widthPercent, heightPercent)
        }
    }

    @JvmStatic
    fun computeSizeMultiplier(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: Scale): Double =
        computeSizeMultiplier(srcWidth.toDouble(), srcHeight.toDouble(), dstWidth.toDouble(), dstHeight.toDouble(), scale)
}

private val GIF_HEADER_87A = "GIF87a".encodeUtf8()
private val GIF_HEADER_89A = "GIF89a".encodeUtf8()

/** Whether the source starts with a GIF header; nothing is consumed. */
fun DecodeUtils.isGif(source: BufferedSource): Boolean =
    source.rangeEquals(0, GIF_HEADER_89A) || source.rangeEquals(0, GIF_HEADER_87A)
