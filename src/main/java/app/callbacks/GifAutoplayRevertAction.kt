package app.callbacks

import com.syrino.android.data.models.User
import java.io.Serializable

/** Undoes a gif autoplay change on the current user that could not be saved (not sent again). */
class GifAutoplayRevertAction(val index: Int) : () -> Unit, Serializable {
    override fun invoke() {
        val user = User.current()
        user.toggleGifAutoplay(!user.isGifAutoplayEnabled, false)
    }
}
