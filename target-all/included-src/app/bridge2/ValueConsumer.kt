package app.bridge2

import androidx.media3.session.z_2

/** Takes a value the session sent into a media controller's connection. */
fun interface ValueConsumer {
    fun a(controller: z_2)
}
