// Stand-in for Media3 (androidx.media3:media3-session): identifies a session a controller connects to.
package androidx.media3.session

import android.os.Bundle

class SessionToken(
    @JvmField val uid: Int,
    @JvmField val libraryVersion: Int,
    @JvmField val interfaceVersion: Int,
    @JvmField val packageName: String,
    @JvmField val iSession: IMediaSession?,
    @JvmField val extras: Bundle,
) {
    override fun equals(other: Any?): Boolean =
        other is SessionToken && other.uid == uid && other.packageName == packageName && other.iSession == iSession

    override fun hashCode(): Int = uid * 31 + packageName.hashCode()

    override fun toString(): String = "SessionToken($packageName, uid=$uid)"
}
