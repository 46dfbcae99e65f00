// Stand-in for Compose UI's ComposeView (androidx.compose.ui:ui, Android), a renderer: setContent composes the
// content with Compose Desktop's ImageComposeScene at the view's size, the view draws the rendered frame, hands its
// touches to the content and gives the texts of its semantics.
package androidx.compose.ui.platform

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.Density

class ComposeView(context: Context) : View(context) {
    private var content: @Composable () -> Unit = {}
    private var scene: ImageComposeScene? = null
    private var sceneSize = 0 to 0

    /** The texts that the content shows, in order, as of a frame rendered now. */
    val texts: List<String> get() = scene?.run { render(System.nanoTime()); semanticsOwners.flatMap { texts(it.rootSemanticsNode) } }.orEmpty()

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)

    fun setContent(content: @Composable () -> Unit) {
        this.content = content
        scene?.setContent(content)
    }

    // The content is composed at the size that the view may take; wrapping it, the view takes its height.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = MeasureSpec.getSize(widthMeasureSpec) to MeasureSpec.getSize(heightMeasureSpec)
        if (size != sceneSize) close()
        if (scene == null && size.first > 0 && size.second > 0) {
            scene = ImageComposeScene(size.first, size.second, Density(resources.displayMetrics.density), content = content)
            sceneSize = size
        }
        val exact = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
        setMeasuredDimension(size.first, if (exact) size.second else scene?.calculateContentSize()?.height ?: 0)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        close()
    }

    private fun close() {
        scene?.close()
        scene = null
    }

    // Touches reach the content as pointer events at the same place.
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val type = when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> PointerEventType.Press
            MotionEvent.ACTION_MOVE -> PointerEventType.Move
            MotionEvent.ACTION_UP -> PointerEventType.Release
            else -> return false
        }
        scene?.sendPointerEvent(type, Offset(event.x, event.y))
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val frame = scene?.render(System.nanoTime())?.encodeToData()?.bytes ?: return
        canvas.drawBitmap(BitmapFactory.decodeByteArray(frame, 0, frame.size), 0f, 0f, null)
    }
}
