// Stand-in for Media3 (androidx.media3:media3-session), obfuscated name: a task run on the session's player
// for one controller.
package androidx.media3.session

fun interface a0_2 {
    fun c(player: PlayerWrapper, controllerInfo: MediaSession.ControllerInfo)
}
