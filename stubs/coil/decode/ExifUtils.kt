// Stand-in for Coil 2 (io.coil-kt:coil-base): reads an image's EXIF orientation and undoes it on
// the decoded bitmap. Android's ExifInterface parses the EXIF data.
package coil.decode

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.media.ExifInterface
import coil.util.toSoftware
import okio.BufferedSource

/** Which images have their EXIF orientation applied. */
enum class ExifOrientationPolicy { IGNORE, RESPECT_PERFORMANCE, RESPECT_ALL }

class ExifData(val isFlipped: Boolean, val rotationDegrees: Int) {
    companion object {
        @JvmField
        val NONE = ExifData(false, 0)
    }
}

val ExifData.isRotated: Boolean
    get() = rotationDegrees > 0

/** A quarter turn lays the image out with width and height swapped. */
val ExifData.isSwapped: Boolean
    get() = rotationDegrees == 90 || rotationDegrees == 270

object ExifUtils {
    private val ORIENTED_TYPES = setOf("image/jpeg", "image/webp", "image/heic", "image/heif")

    /** Reads the orientation from a peek of the source, so nothing is consumed. */
    @JvmStatic
    fun getExifData(mimeType: String?, source: BufferedSource, policy: ExifOrientationPolicy): ExifData {
        val applies = when (policy) {
            ExifOrientationPolicy.IGNORE -> false
            ExifOrientationPolicy.RESPECT_PERFORMANCE -> mimeType == "image/jpeg"
            ExifOrientationPolicy.RESPECT_ALL -> mimeType != null && mimeType in ORIENTED_TYPES
        }
        if (!applies) return ExifData.NONE
        val orientation = source.peek().inputStream().use { ExifInterface(it) }
            .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        val isFlipped = orientation == ExifInterface.ORIENTATION_FLIP_HORIZONTAL || orientation == ExifInterface.ORIENTATION_FLIP_VERTICAL ||
            orientation == ExifInterface.ORIENTATION_TRANSPOSE || orientation == ExifInterface.ORIENTATION_TRANSVERSE
        val rotationDegrees = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_TRANSVERSE -> 90
            ExifInterface.ORIENTATION_ROTATE_180, ExifInterface.ORIENTATION_FLIP_VERTICAL -> 180
            ExifInterface.ORIENTATION_ROTATE_270, ExifInterface.ORIENTATION_TRANSPOSE -> 270
            else -> 0
        }
        return ExifData(isFlipped, rotationDegrees)
    }

    /** Returns the bitmap turned and mirrored back upright; an upright one is returned as it is. */
    @JvmStatic
    fun reverseTransformations(inBitmap: Bitmap, exifData: ExifData): Bitmap {
        if (!exifData.isFlipped && !exifData.isRotated) return inBitmap
        val matrix = Matrix()
        val centerX = inBitmap.width / 2f
        val centerY = inBitmap.height / 2f
        if (exifData.isFlipped) matrix.postScale(-1f, 1f, centerX, centerY)
        if (exifData.isRotated) matrix.postRotate(exifData.rotationDegrees.toFloat(), centerX, centerY)
        val rect = RectF(0f, 0f, inBitmap.width.toFloat(), inBitmap.height.toFloat())
        matrix.mapRect(rect)
        if (rect.left != 0f || rect.top != 0f) matrix.postTranslate(-rect.left, -rect.top)
        val outBitmap = if (exifData.isSwapped) {
            Bitmap.createBitmap(inBitmap.height, inBitmap.width, inBitmap.config!!.toSoftware())
        } else {
            Bitmap.createBitmap(inBitmap.width, inBitmap.height, inBitmap.config!!.toSoftware())
        }
        android.graphics.Canvas(outBitmap).drawBitmap(inBitmap, matrix, Paint(Paint.FILTER_BITMAP_FLAG))
        inBitmap.recycle()
        return outBitmap
    }
}
