// Stand-in for Coil 2 (io.coil-kt:coil-base): decodes still images with Android's BitmapFactory,
// sampled down towards the requested size and turned upright by their EXIF orientation.
package coil.decode

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import coil.request.Options
import coil.size.isOriginal
import coil.util.toPx
import coil.util.toSoftware
import kotlinx.coroutines.runInterruptible

class BitmapFactoryDecoder(
    val source: ImageSource,
    val options: Options,
    val exifOrientationPolicy: ExifOrientationPolicy = ExifOrientationPolicy.RESPECT_PERFORMANCE,
) : Decoder {
    override suspend fun decode(): DecodeResult = runInterruptible {
        val bitmapOptions = BitmapFactory.Options()
        val bufferedSource = source.source()
        bitmapOptions.inJustDecodeBounds = true
        BitmapFactory.decodeStream(bufferedSource.peek().inputStream(), null, bitmapOptions)
        bitmapOptions.inJustDecodeBounds = false
        val exifData = ExifUtils.getExifData(bitmapOptions.outMimeType, bufferedSource, exifOrientationPolicy)
        bitmapOptions.inMutable = false
        // Coil decodes a JPEG as RGB_565 when allowRgb565 is set, but this stub ignores that
        // option.
        bitmapOptions.inPreferredConfig =
            if (exifData.isFlipped || exifData.isRotated) options.config.toSoftware() else options.config
        bitmapOptions.inPremultiplied = options.premultipliedAlpha
        // Coil also applies a resource's density and exact scaling through inScaled, but this stub
        // sets only inSampleSize.
        if (!options.size.isOriginal && bitmapOptions.outWidth > 0 && bitmapOptions.outHeight > 0) {
            val srcWidth = if (exifData.isSwapped) bitmapOptions.outHeight else bitmapOptions.outWidth
            val srcHeight = if (exifData.isSwapped) bitmapOptions.outWidth else bitmapOptions.outHeight
            bitmapOptions.inSampleSize = DecodeUtils.calculateInSampleSize(
                srcWidth, srcHeight,
                options.size.width.toPx(options.scale), options.size.height.toPx(options.scale), options.scale,
            )
        }
        val inBitmap: Bitmap = bufferedSource.use { BitmapFactory.decodeStream(it.inputStream(), null, bitmapOptions) }
            ?: throw IllegalStateException("BitmapFactory returned a null bitmap.")
        val outBitmap = ExifUtils.reverseTransformations(inBitmap, exifData)
        DecodeResult(BitmapDrawable(options.context.resources, outBitmap), bitmapOptions.inSampleSize > 1)
    }
}
