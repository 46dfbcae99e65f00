// Stand-in for Coil 2's Compose part (io.coil-kt:coil-compose): a painter that loads its image
// in the background (a URL, file path, File or bytes) and draws it once decoded. Here Compose
// runs on its desktop artifacts, so Skia decodes the bytes.
package coil.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toComposeImageBitmap
import coil.request.ImageRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URL

class AsyncImagePainter(val request: ImageRequest) : Painter() {
    var state: State by mutableStateOf(State.Empty)
        private set

    override val intrinsicSize: Size
        get() = state.painter?.intrinsicSize ?: Size.Unspecified

    override fun DrawScope.onDraw() {
        state.painter?.apply { draw(size) }
    }

    /** Reads and decodes the request's data; the state tells how far it got. */
    suspend fun load() {
        state = State.Loading(null)
        state = try {
            val bytes = withContext(Dispatchers.IO) { readBytes(request.data) }
            State.Success(BitmapPainter(org.jetbrains.skia.Image.makeFromEncoded(bytes).toComposeImageBitmap()))
        } catch (e: Exception) {
            State.Error(null, e)
        }
    }

    private fun readBytes(data: Any?): ByteArray = when (data) {
        is ByteArray -> data
        is File -> data.readBytes()
        is String -> if (data.startsWith("http://") || data.startsWith("https://")) URL(data).readBytes() else File(data).readBytes()
        null -> throw IllegalArgumentException("The request's data is null.")
        else -> throw IllegalArgumentException("Unsupported data: ${data.javaClass.name}")
    }

    sealed class State {
        abstract val painter: Painter?

        object Empty : State() {
            override val painter: Painter? get() = null
        }

        data class Loading(override val painter: Painter?) : State()

        data class Success(override val painter: Painter) : State()

        data class Error(override val painter: Painter?, val throwable: Throwable) : State()
    }
}

@Composable
fun rememberAsyncImagePainter(model: Any?): AsyncImagePainter {
    val painter = remember(model) { AsyncImagePainter(model as? ImageRequest ?: ImageRequest(null, model)) }
    LaunchedEffect(painter) { painter.load() }
    return painter
}
