/*
 * Turns a chosen report reason into a server report. The loading dialog shows first, then the
 * reason's label goes out with the post's id, and on success the optional handler and the menu's
 * consumer run in that order.
 */
package feed.menu

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import app.callbacks.dispatch.RequestDoneAction
import app.navigation.actions.ResultHandler
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.models.utils.MoreMenuResult
import com.syrino.android.ui.dialogs.LoadingDialog
import java.io.Serializable

/**
 * One reason of the report dialog (index 0 spam, 1 offensive, 2 other): reports the post with it;
 * on success [handler] runs, then [callback] gets "nothing changed".
 */
class PostCardOptionAction(
    @JvmField val postCard: PostCard,
    @JvmField val handler: MNAction?,
    @JvmField val callback: MNConsumer<Any?>?,
    @JvmField val index: Int
) : MNAction, Serializable {
    override fun runThrows() {
        LoadingDialog.showDark()
        // The index must be 0..2 and picks the label that is sent: index 1 sends "offensive".
        NetworkPresenter.reportPost(FragmentNavigator.getSubscriptionHandler(), postCard.postId, REASONS[index], MNAction {
            // The handler runs before the consumer is told.
            MNCallback.safeInvoke(handler)
            MNCallback.safeInvoke(callback, MoreMenuResult.create(RequestDoneAction.NO_CHANGE))
        }, ResultHandler(17))
    }

    companion object {
        /**
         * The order must match the dialog's options, since the index maps to a label by position.
         */
        val REASONS = listOf("spam", "offensive", "other")
    }
}
