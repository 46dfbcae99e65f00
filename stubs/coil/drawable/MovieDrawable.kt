// Stand-in for Coil 2 (io.coil-gif): draws an Android Movie (an animated GIF) frame by frame,
// scaled into its bounds, as often as its repeat count says.
package coil.drawable

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Movie
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.os.SystemClock
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import coil.decode.DecodeUtils
import coil.size.Scale
import coil.transform.AnimatedTransformation
import coil.transform.PixelOpacity

class MovieDrawable(
    private val movie: Movie,
    private val config: Bitmap.Config = Bitmap.Config.ARGB_8888,
    private val scale: Scale = Scale.FIT,
) : Drawable(), Animatable2Compat {
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val callbacks = ArrayList<Animatable2Compat.AnimationCallback>()
    private var frame: Bitmap? = null
    private var repeatCount = REPEAT_INFINITE
    private var loopIteration = 0
    private var isRunning = false
    private var startTime = 0L
    private var frameTime = 0L
    private var animatedTransformation: AnimatedTransformation? = null
    private var pixelOpacity = PixelOpacity.UNCHANGED

    init {
        require(config != Bitmap.Config.HARDWARE) { "Bitmap config must not be hardware." }
    }

    /** How many times the movie repeats after its first play; [REPEAT_INFINITE] for ever. */
    fun setRepeatCount(repeatCount: Int) {
        require(repeatCount >= REPEAT_INFINITE) { "Invalid repeatCount: $repeatCount" }
        this.repeatCount = repeatCount
    }


    fun setAnimatedTransformation(animatedTransformation: AnimatedTransformation?) {
        this.animatedTransformation = animatedTransformation
        // Coil records the transformation once into a Picture here, takes its opacity at once and
        // invalidates. This stub resets the opacity and applies the transformation anew on each
        // drawn frame.
        pixelOpacity = PixelOpacity.UNCHANGED
    }

    override fun draw(canvas: Canvas) {
        val duration = movie.duration()
        val time = if (isRunning && duration > 0) {
            frameTime = SystemClock.uptimeMillis()
            val elapsed = (frameTime - startTime).toInt()
            loopIteration = elapsed / duration
            val done = repeatCount != REPEAT_INFINITE && loopIteration > repeatCount
            if (done) {
                stop()
                duration
            } else {
                elapsed - loopIteration * duration
            }
        } else {
            // Once stopped, including after the last repeat, this stub draws the first frame. Coil
            // keeps the frame from the time it stopped, so a finished GIF rests on its last frame.
            0
        }
        movie.setTime(time)
        val bounds = bounds
        val width = movie.width()
        val height = movie.height()
        val bitmap = frame ?: Bitmap.createBitmap(width, height, config).also { frame = it }
        val frameCanvas = Canvas(bitmap)
        bitmap.eraseColor(0)
        movie.draw(frameCanvas, 0f, 0f)
        animatedTransformation?.let { pixelOpacity = it.transform(frameCanvas) }
        val multiplier = if (bounds.isEmpty) 1.0 else DecodeUtils.computeSizeMultiplier(width, height, bounds.width(), bounds.height(), scale)
        val save = canvas.save()
        canvas.translate(
            bounds.left + (bounds.width() - (multiplier * width).toFloat()) / 2,
            bounds.top + (bounds.height() - (multiplier * height).toFloat()) / 2,
        )
        canvas.scale(multiplier.toFloat(), multiplier.toFloat())
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        canvas.restoreToCount(save)
        if (isRunning) invalidateSelf()
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int =
        if (paint.alpha == 255 && (pixelOpacity == PixelOpacity.OPAQUE || (pixelOpacity == PixelOpacity.UNCHANGED && movie.isOpaque))) {
            PixelFormat.OPAQUE
        } else {
            PixelFormat.TRANSLUCENT
        }

    override fun getIntrinsicWidth(): Int = movie.width()

    override fun getIntrinsicHeight(): Int = movie.height()

    override fun isRunning(): Boolean = isRunning

    override fun start() {
        if (isRunning) return
        isRunning = true
        loopIteration = 0
        startTime = SystemClock.uptimeMillis()
        callbacks.toList().forEach { it.onAnimationStart(this) }
        invalidateSelf()
    }

    override fun stop() {
        if (!isRunning) return
        isRunning = false
        callbacks.toList().forEach { it.onAnimationEnd(this) }
    }

    override fun registerAnimationCallback(callback: Animatable2Compat.AnimationCallback) {
        callbacks += callback
    }

    override fun unregisterAnimationCallback(callback: Animatable2Compat.AnimationCallback): Boolean = callbacks.remove(callback)

    override fun clearAnimationCallbacks() = callbacks.clear()

    companion object {
        const val REPEAT_INFINITE = -1
    }
}
