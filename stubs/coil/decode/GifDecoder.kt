// Stand-in for Coil 2 (io.coil-gif): plays GIFs through Android's Movie in a MovieDrawable.
package coil.decode

import android.graphics.Bitmap
import android.graphics.Movie
import coil.drawable.MovieDrawable
import coil.request.Options
import coil.request.animatedTransformation
import coil.request.repeatCount
import coil.util.isHardware
import kotlinx.coroutines.runInterruptible
import okio.buffer

class GifDecoder(
    val source: ImageSource,
    val options: Options,
    val enforceMinimumFrameDelay: Boolean = true,
) : Decoder {
    override suspend fun decode(): DecodeResult = runInterruptible {
        val bufferedSource = if (enforceMinimumFrameDelay) FrameDelayRewritingSource(source.source()).buffer() else source.source()
        val movie: Movie? = bufferedSource.use { Movie.decodeStream(it.inputStream()) }
        check(movie != null && movie.width() > 0 && movie.height() > 0) { "Failed to decode GIF." }
        val config = when {
            movie.isOpaque && options.allowRgb565 -> Bitmap.Config.RGB_565
            options.config.isHardware -> Bitmap.Config.ARGB_8888
            else -> options.config
        }
        val drawable = MovieDrawable(movie, config, options.scale)
        drawable.setRepeatCount(options.parameters.repeatCount() ?: MovieDrawable.REPEAT_INFINITE)
        // Coil also registers the request's animation start and end callbacks on the drawable
        // here, but this stub skips them, so they never fire.
        drawable.setAnimatedTransformation(options.parameters.animatedTransformation())
        DecodeResult(drawable, false)
    }
}
