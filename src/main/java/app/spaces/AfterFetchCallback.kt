package app.spaces

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.Spaces
import com.syrino.android.app.models.spaces.api.Space
import java.io.Serializable

/** A fetched [space] finished its own after-fetch work: it is cached, then handed to [callback]. */
class AfterFetchCallback(val space: Space, val callback: MNConsumer<Any?>) : MNAction, Serializable {
    override fun runThrows() {
        Spaces.cache(space)
        callback.accept(space)
    }
}
