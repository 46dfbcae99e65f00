/*
 * Holds one Picture per avatar item and draws them as overlapping circles. setAvatars turns each
 * item into a Picture at once: a bitmap or a tinted drawable is ready immediately, while an
 * address is read on a shared two-thread pool and the bitmap is posted back to the main thread,
 * which then redraws. Every setter goes through changed, so a new value re-measures and redraws.
 * Subclasses can supply a leadingPicture, drawn before the stack, and a diameterPx that replaces
 * the Size one.
 */
package com.syrino.android.ui.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import com.syrino.android.data.models.avatar.AvatarBitmapItem
import com.syrino.android.data.models.avatar.AvatarDrawableResItem
import com.syrino.android.data.models.avatar.AvatarItem
import com.syrino.android.data.models.avatar.AvatarUrlItem
import java.io.File
import java.net.URL
import java.util.concurrent.Executors
import threads.NamedThreadFactory

/**
 * Round avatars in a row, each overlapping the one before it. At most maxItemCount are drawn; when
 * the original count is higher, a last circle tells how many more there are ("+3").
 */
open class StackedAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    /** Diameter of each avatar. */
    enum class Size(val dp: Int) { EXTRA_TINY(16), TINY(20), SMALL(24), MEDIUM(32), LARGE(40) }

    /** How much of each avatar the next one covers. */
    enum class Spacing(val overlap: Float) { TIGHT(.5f), NORMAL(.3f), LOOSE(.1f) }

    /** Which avatars lie on top where two overlap. */
    enum class Layout { LAST_ON_TOP, FIRST_ON_TOP }

    /**
     * The count circle depends on originalAvatarCount, not on this list's length. With that count
     * left at 0, avatars past maxItemCount are dropped with no "+N" circle.
     */
    private val pictures = mutableListOf<Picture>()
    private var maxItemCount = 3
    private var originalAvatarCount = 0
    private var size = Size.SMALL
    private var spacing = Spacing.NORMAL
    private var layout = Layout.LAST_ON_TOP
    private var mirrorLayout = false

    private val placeholderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(217, 217, 217) }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
    }
    private val countPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(26, 26, 26)
        textAlign = Paint.Align.CENTER
    }

    /** One circle: a picture once it has one, the placeholder before. */
    protected inner class Picture(var bitmap: Bitmap? = null, var drawable: Drawable? = null)

    fun setMaxItemCount(count: Int) = changed { maxItemCount = count }

    fun setOriginalAvatarCount(count: Int) = changed { originalAvatarCount = count }

    fun setSize(size: Size) = changed { this.size = size }

    fun setSpacing(spacing: Spacing) = changed { this.spacing = spacing }

    fun setLayout(layout: Layout) = changed { this.layout = layout }

    /** Right to left: the first avatar at the right edge. */
    fun setMirrorLayout(mirror: Boolean) = changed { mirrorLayout = mirror }

    fun setAvatars(avatars: List<AvatarItem>) = changed {
        pictures.clear()
        avatars.forEach { pictures += picture(it) }
    }

    protected open val leadingPicture: Picture? get() = null

    /**
     * A leading picture, when a subclass gives one, comes first and does not count against
     * maxItemCount.
     */
    private val shown: List<Picture> get() = listOfNotNull(leadingPicture) + pictures.take(maxItemCount)

    /**
     * For example, with 7 original, 5 set and a max of 3, the result is 7 − 3 = 4, drawn as "+4".
     * Zero or less draws no count circle.
     */
    private val extraCount: Int get() = originalAvatarCount - pictures.size.coerceAtMost(maxItemCount)

    protected fun picture(item: AvatarItem, tint: Int? = null): Picture = when (item) {
        is AvatarBitmapItem -> Picture(bitmap = item.avatarBitmap)
        is AvatarDrawableResItem -> Picture(drawable = context.getDrawable(item.avatarDrawableRes)?.mutate()?.also { d ->
            tint?.let { d.setTint(it) }
        })
        is AvatarUrlItem -> Picture().also { load(item.avatarUrl, it) }
    }

    /** Reads the picture at [url] off the main thread and shows it when it comes. */
    protected fun load(url: String, into: Picture) {
        loader.execute {
            val bitmap = runCatching {
                // Addresses starting with "http" are fetched over the network; anything else is
                // read as a file path.
                val bytes = if (url.startsWith("http")) URL(url).readBytes() else File(url).readBytes()
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            }.getOrNull() ?: return@execute
            // The bitmap is set on the main thread, where onDraw reads it. Only a redraw follows,
            // since the measured size does not depend on the picture.
            main.post {
                into.bitmap = bitmap
                invalidate()
            }
        }
    }

    /**
     * The change runs first. requestLayout follows because counts, size and spacing alter the
     * measured width, then invalidate redraws.
     */
    protected fun changed(change: () -> Unit) {
        change()
        requestLayout()
        invalidate()
    }

    protected open val diameterPx: Float get() = size.dp * resources.displayMetrics.density

    private val diameter: Float get() = diameterPx

    /**
     * This is the distance between neighbouring centers. For example, SMALL at density 2 gives
     * 48px, and NORMAL overlap gives a step of 48 × 0.7 = 33.6px.
     */
    private val step: Float get() = diameter * (1 - spacing.overlap)

    /**
     * The count circle takes one more slot after the shown avatars.
     */
    private val circleCount: Int get() = shown.size + if (extraCount > 0) 1 else 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = circleCount
        // For example, 4 circles of 48px with a step of 33.6 give 48 + 3 × 33.6 = 148.8, so 148px
        // wide.
        val width = if (count == 0) 0f else diameter + step * (count - 1)
        setMeasuredDimension(resolveSize(width.toInt(), widthMeasureSpec), resolveSize(diameter.toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val radius = diameter / 2
        borderPaint.strokeWidth = diameter / 16
        // LAST_ON_TOP draws index 0 first, so each later circle paints over the one before it.
        // FIRST_ON_TOP reverses the order, so the first circle ends on top.
        val order = shown.indices.toList().let { if (layout == Layout.FIRST_ON_TOP) it.reversed() else it }
        // When mirrored, index 0 sits at the right edge and each next avatar moves left by one
        // step.
        fun centerX(index: Int) = if (mirrorLayout) width - radius - step * index else radius + step * index
        order.forEach { index ->
            val cx = centerX(index)
            val picture = shown[index]
            val bitmap = picture.bitmap
            when {
                bitmap != null -> {
                    // The shader scales the bitmap to fill the diameter square, stretching it if
                    // it is not square, and shifts it to this circle's left edge.
                    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                        shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply {
                            setLocalMatrix(android.graphics.Matrix().apply {
                                setScale(diameter / bitmap.width, diameter / bitmap.height)
                                postTranslate(cx - radius, 0f)
                            })
                        }
                    }
                    canvas.drawCircle(cx, radius, radius, paint)
                }
                picture.drawable != null -> {
                    // The placeholder fills the circle behind the drawable, which is bounded to
                    // the circle's square.
                    canvas.drawCircle(cx, radius, radius, placeholderPaint)
                    picture.drawable?.setBounds((cx - radius).toInt(), 0, (cx + radius).toInt(), diameter.toInt())
                    picture.drawable?.draw(canvas)
                }
                else -> canvas.drawCircle(cx, radius, radius, placeholderPaint)
            }
            // The ring is inset by half its stroke so it lies within the circle's edge.
            canvas.drawCircle(cx, radius, radius - borderPaint.strokeWidth / 2, borderPaint)
        }
        if (extraCount > 0) {
            // The count circle takes the slot after the last shown avatar and is drawn after all
            // of them, so it lies on top in either layout.
            val cx = centerX(shown.size)
            canvas.drawCircle(cx, radius, radius, placeholderPaint)
            countPaint.textSize = diameter / 2.5f
            // Shifting the baseline by half of ascent plus descent centers the text vertically in
            // the circle.
            canvas.drawText("+$extraCount", cx, radius - (countPaint.descent() + countPaint.ascent()) / 2, countPaint)
        }
    }

    companion object {
        /**
         * These are shared by every instance, so all avatar loads in the app run on these two
         * threads.
         */
        private val loader = Executors.newFixedThreadPool(2, NamedThreadFactory("avatar-loader", true))
        private val main = Handler(Looper.getMainLooper())
    }
}
