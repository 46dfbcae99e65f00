package feed.menu

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.navigation.FragmentNavigator
import app.navigation.actions.ResultHandler
import com.syrino.android.features.events.screens.EventMessageAllPopup
import com.syrino.android.features.feed.models.EventCard
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.dialogs.LoadingDialog
import java.io.Serializable

/**
 * A step of a card's menu, by kind: 1 the post was reported; 3 deletes every instance of a
 * recurring event (directly when only its creator RSVPs, else through the message-all popup).
 */
class PostCardCallback(@JvmField val postCard: PostCard, @JvmField val kind: Int) : MNAction, Serializable {
    override fun runThrows() {
        when (kind) {
            1 -> {
                LoadingDialog.close()
                ToastUtil.showSuccess(R.string.post_reported)
            }
            else -> {
                val card = postCard as EventCard
                if (card.event.creatorOnlyRsvp) {
                    LoadingDialog.showDark()
                    card.delete(FragmentNavigator.getSubscriptionHandler(), false, MNAction { LoadingDialog.close() }, ResultHandler(16))
                } else {
                    EventMessageAllPopup.createForDelete(card).show()
                }
            }
        }
    }
}
