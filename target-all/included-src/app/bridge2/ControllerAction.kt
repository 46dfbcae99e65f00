package app.bridge2

import androidx.media3.session.z_2

/** Work done on a media controller's connection to its session. */
fun interface ControllerAction {
    fun run(controller: z_2)
}
