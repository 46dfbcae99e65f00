package feed.menu

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import app.callbacks.dispatch.RequestDoneAction
import app.navigation.actions.ResultHandler
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.models.utils.MoreMenuResult
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.dialogs.LoadingDialog
import java.io.Serializable
import java.util.concurrent.atomic.AtomicInteger

/**
 * Mutes or unmutes the card's post ([muted] is the state wanted). The result is marked handled
 * (100); once the server has it, a toast tells so and [callback] gets "nothing changed" (the card
 * stays in its list).
 */
class PostCardMuteAction(
    @JvmField val pendingResult: AtomicInteger,
    @JvmField val postCard: PostCard,
    @JvmField val muted: Boolean,
    @JvmField val callback: MNConsumer<Any?>?
) : MNAction, Serializable {
    override fun runThrows() {
        pendingResult.set(100)
        LoadingDialog.showDark()
        postCard.setMuted(FragmentNavigator.getSubscriptionHandler(), muted, MNAction {
            LoadingDialog.close()
            ToastUtil.showNeutral(MNString.fromStringRes(if (muted) R.string.post_muted else R.string.post_unmuted, postCard.postTypeFriendly))
            MNCallback.safeInvoke(callback, MoreMenuResult.create(RequestDoneAction.NO_CHANGE))
        }, ResultHandler(17))
    }
}
