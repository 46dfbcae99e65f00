// Stand-in for Compose UI (androidx.compose.ui:ui, Android): a View that shows a composition. The
// composition runs in a Compose desktop ImageComposeScene of the view's size, whose rendered frame the view
// draws; touches are handed to the scene as pointer events.
package androidx.compose.ui.platform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.unit.Density
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.jetbrains.skia.ColorAlphaType
import org.jetbrains.skia.ColorType
import org.jetbrains.skia.ImageInfo

open class ComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private var content: (@Composable () -> Unit)? = null
    private var scene: ImageComposeScene? = null
    private var sceneWidth = 0
    private var sceneHeight = 0

    val hasComposition: Boolean get() = scene != null

    fun setContent(content: @Composable () -> Unit) {
        this.content = content
        disposeComposition()
        requestLayout()
        invalidate()
    }

    fun disposeComposition() {
        scene?.close()
        scene = null
    }

    private fun scene(width: Int, height: Int): ImageComposeScene {
        scene?.let { if (sceneWidth == width && sceneHeight == height) return it }
        scene?.close()
        val metrics = resources.displayMetrics
        return ImageComposeScene(width, height, Density(metrics.density, resources.configuration.fontScale)) {
            CompositionLocalProvider(LocalContext provides context) { content?.invoke() }
        }.also {
            scene = it
            sceneWidth = width
            sceneHeight = height
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val metrics = resources.displayMetrics
        val width = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) metrics.widthPixels
            else MeasureSpec.getSize(widthMeasureSpec)
        val height = when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.EXACTLY -> MeasureSpec.getSize(heightMeasureSpec)
            else -> {
                val most = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) MeasureSpec.getSize(heightMeasureSpec)
                    else metrics.heightPixels
                if (content == null || width == 0 || most == 0) 0
                else minOf(most, scene(width, most).calculateContentSize().height)
            }
        }
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (content == null || width == 0 || height == 0) return
        val image = scene(width, height).render(System.nanoTime())
        val pixels = org.jetbrains.skia.Bitmap.makeFromImage(image).use {
            it.readPixels(ImageInfo(width, height, ColorType.BGRA_8888, ColorAlphaType.UNPREMUL), width * 4, 0, 0)
        } ?: return
        val colors = IntArray(width * height)
        ByteBuffer.wrap(pixels).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get(colors)
        canvas.drawBitmap(Bitmap.createBitmap(colors, width, height, Bitmap.Config.ARGB_8888), 0f, 0f, null)
        if (scene?.hasInvalidations() == true) postInvalidateOnAnimation()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val type = when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> PointerEventType.Press
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> PointerEventType.Release
            MotionEvent.ACTION_MOVE -> PointerEventType.Move
            else -> return false
        }
        val current = scene ?: return false
        current.sendPointerEvent(type, Offset(event.x, event.y))
        invalidate()
        return true
    }

    override fun onDetachedFromWindow() {
        disposeComposition()
        super.onDetachedFromWindow()
    }
}
