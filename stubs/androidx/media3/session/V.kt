// Stand-in for Media3 (androidx.media3:media3-session), obfuscated name: a task the legacy session end runs
// for one controller.
package androidx.media3.session

fun interface V {
    fun removeItem(info: MediaSession.ControllerInfo)
}
