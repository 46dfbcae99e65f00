package useractivity

import com.syrino.android.app.realtime.events.UserActivityEvent
import com.syrino.android.data.models.User
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** A member's activity came in: the current user is loaded anew, as the server now has it. */
class UserActivityLambda(val event: UserActivityEvent, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        User.current().refresh(null, null)
    }
}
