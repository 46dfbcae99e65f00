// Stand-in for Coil 2 (io.coil-kt:coil-base): what to load (a URL, file, Uri or resource) and how.
package coil.request

import android.content.Context
import coil.size.Size

class ImageRequest(
    val context: Context?,
    val data: Any?,
    val size: Size = Size.ORIGINAL,
    val parameters: Parameters = Parameters.EMPTY,
)
