// Stand-in for Media3 (androidx.media3:media3-session), obfuscated name: a task run on the session's player
// with the media items a controller's request resolved to.
package androidx.media3.session

import androidx.media3.common.MediaItem

fun interface b0_2 {
    fun c(player: PlayerWrapper, controllerInfo: MediaSession.ControllerInfo, mediaItems: List<MediaItem>)
}
