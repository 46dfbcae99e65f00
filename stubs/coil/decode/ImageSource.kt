// Stand-in for Coil 2 (io.coil-kt:coil-base): the encoded bytes of an image, from a stream or a file.
package coil.decode

import android.content.Context
import okio.BufferedSource
import okio.FileSystem
import okio.Path
import okio.buffer
import java.io.Closeable

class ImageSource internal constructor(
    private var bufferedSource: BufferedSource?,
    private val filePath: Path?,
    val metadata: Metadata?,
) : Closeable {
    /** Where the bytes came from, when that matters to a decoder (such as a resource's density). */
    abstract class Metadata

    /** The file the bytes are in, when they are in one. */
    fun fileOrNull(): Path? = filePath

    @Synchronized
    fun source(): BufferedSource =
        bufferedSource ?: FileSystem.SYSTEM.source(filePath!!).buffer().also { bufferedSource = it }

    @Synchronized
    override fun close() {
        bufferedSource?.close()
    }
}

/** Bytes read from a stream. */
fun ImageSource(source: BufferedSource, context: Context?, metadata: ImageSource.Metadata? = null): ImageSource =
    ImageSource(bufferedSource = source, filePath = null, metadata = metadata)

/** Bytes kept in a file. */
fun ImageSource(file: Path, metadata: ImageSource.Metadata? = null): ImageSource = ImageSource(bufferedSource = null, filePath = file, metadata = metadata)

/** An image read from an Android resource, at that resource's density. */
class ResourceMetadata(val packageName: String, val resId: Int, val density: Int) : ImageSource.Metadata()
