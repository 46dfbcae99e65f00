// Stand-in for Media3 (androidx.media3:media3-session): the platform's description of a queue item.
package androidx.media3.session.legacy

import android.net.Uri

class MediaDescriptionCompat @JvmOverloads constructor(
    @JvmField val mediaId: String?,
    @JvmField val title: CharSequence? = null,
    @JvmField val subtitle: CharSequence? = null,
    @JvmField val mediaUri: Uri? = null,
)
