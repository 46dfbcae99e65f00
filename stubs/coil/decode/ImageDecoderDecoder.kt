// Stand-in for Coil 2 (io.coil-gif): decodes with Android's ImageDecoder (API 28+), which also
// plays animated GIF, WebP and HEIF. Field names follow the served build's obfuscated ones:
// a = source, b = options, c = enforceMinimumFrameDelay.
package coil.decode

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.drawable.Drawable
import coil.request.Options
import coil.size.isOriginal
import coil.util.toPx
import kotlinx.coroutines.runInterruptible
import okio.buffer
import java.nio.ByteBuffer
import kotlin.jvm.internal.Ref

class ImageDecoderDecoder(
    @JvmField val a: ImageSource,
    @JvmField val b: Options,
    @JvmField val c: Boolean = true,
) : Decoder {
    /** The ImageDecoder source: the file itself when the bytes are in one, else the bytes read into memory. */
    fun a(source: ImageSource): ImageDecoder.Source {
        val file = source.fileOrNull()
        return if (file != null) ImageDecoder.createSource(file.toFile())
        else ImageDecoder.createSource(ByteBuffer.wrap(source.source().readByteArray()))
    }

    override suspend fun decode(): DecodeResult = runInterruptible {
        val isSampled = Ref.BooleanRef()
        val decoder = Ref.ObjectRef<ImageDecoder>()
        val source = if (c && DecodeUtils.isGif(a.source())) ImageSource(FrameDelayRewritingSource(a.source()).buffer(), b.context) else a
        val drawable: Drawable = try {
            ImageDecoder.decodeDrawable(a(source), `ImageDecoderDecoder$decode$lambda$3$$inlined$decodeDrawable$1`(decoder, this, isSampled))
        } finally {
            decoder.element?.close()
            source.close()
        }
        DecodeResult(drawable, isSampled.element)
    }
}

/**
 * Sets the decoder up once the header is read: it is kept in [decoderRef] to be closed later,
 * decodes in software unless a hardware config is asked for, and is scaled down to the requested
 * size, [isSampled] telling so.
 */
class `ImageDecoderDecoder$decode$lambda$3$$inlined$decodeDrawable$1`(
    private val decoderRef: Ref.ObjectRef<ImageDecoder>,
    private val owner: ImageDecoderDecoder,
    private val isSampled: Ref.BooleanRef,
) : ImageDecoder.OnHeaderDecodedListener {
    override fun onHeaderDecoded(decoder: ImageDecoder, info: ImageDecoder.ImageInfo, source: ImageDecoder.Source) {
        decoderRef.element = decoder
        val options = owner.b
        val srcWidth = info.size.width
        val srcHeight = info.size.height
        if (!options.size.isOriginal && srcWidth > 0 && srcHeight > 0) {
            val multiplier = DecodeUtils.computeSizeMultiplier(
                srcWidth, srcHeight,
                options.size.width.toPx(options.scale), options.size.height.toPx(options.scale), options.scale,
            )
            if (multiplier < 1) {
                isSampled.element = true
                decoder.setTargetSize((multiplier * srcWidth).toInt().coerceAtLeast(1), (multiplier * srcHeight).toInt().coerceAtLeast(1))
            }
        }
        decoder.allocator = if (options.config == Bitmap.Config.HARDWARE) ImageDecoder.ALLOCATOR_HARDWARE else ImageDecoder.ALLOCATOR_SOFTWARE
        decoder.memorySizePolicy = if (options.allowRgb565) ImageDecoder.MEMORY_POLICY_LOW_RAM else ImageDecoder.MEMORY_POLICY_DEFAULT
        if (options.colorSpace != null) decoder.setTargetColorSpace(options.colorSpace)
        decoder.isUnpremultipliedRequired = !options.premultipliedAlpha
    }
}
