/*
 * Carries out follow, unfollow, block and unblock for one person as a serializable MNAction driven
 * by an integer code. Each request branch sends a NetworkPresenter call and passes a new
 * UserRelationAction with the matching completion code as its follow-up action. As a result, the
 * same class handles both the request and its completion. Completion branches report to callback
 * with "FOLLOW" for either follow change and "BLOCK" for either block change.
 */
package feed.menu

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import app.callbacks.dispatch.RequestDoneAction
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import app.navigation.actions.ResultHandler
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.models.ActionWithTitle
import com.syrino.android.data.models.Person
import com.syrino.android.features.feed.models.Feed
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.dialogs.SmallDialog
import com.syrino.android.ui.dialogs.SmallDialogBuilder

import java.io.Serializable

import timber.log.Timber

/**
 * action selects the step, while person and callback are copied into every follow-up action so the
 * chain keeps the same target and listener.
 */
class UserRelationAction(@JvmField val person: Person,
                         @JvmField val callback: MNConsumer<Any?>,
                         @JvmField val action: Int): MNAction, Serializable {
    override fun runThrows() {
        when (action) {
            ACTION_FOLLOW -> {
                Timber.d("Follow Selected")
                // The follow-up action carries ACTION_FOLLOW_COMPLETE, and ResultHandler(14) is
                // passed alongside it.
                NetworkPresenter.followUser(
                    FragmentNavigator.getSubscriptionHandler(),
                    person.id,
                    UserRelationAction(person, callback, ACTION_FOLLOW_COMPLETE),
                    ResultHandler(14)
                )
            }
            ACTION_FOLLOW_COMPLETE -> {
                Timber.d("Successfully followed user ${person.id}")
                // The callback receives the plain string "FOLLOW", not the person or a result
                // object.
                MNCallback.safeInvoke(callback, "FOLLOW")
            }
            ACTION_UNFOLLOW -> {
                Timber.d("Unfollow Selected")
                // Mirrors the follow request, with ACTION_UNFOLLOW_COMPLETE as the follow-up and
                // ResultHandler(20).
                NetworkPresenter.unFollowUser(
                    FragmentNavigator.getSubscriptionHandler(),
                    person.id,
                    UserRelationAction(person, callback, ACTION_UNFOLLOW_COMPLETE),
                    ResultHandler(20)
                )
            }
            ACTION_UNFOLLOW_COMPLETE -> {
                Timber.d("Successfully unfollowed user ${person.id}")
                // Reports "FOLLOW" just like the follow branch, so the callback cannot tell follow
                // from unfollow by this value.
                MNCallback.safeInvoke(callback, "FOLLOW")
            }
            ACTION_UNBLOCK -> {
                // Unblock sends the request at once, with no confirmation dialog, unlike
                // ACTION_BLOCK.
                NetworkPresenter.unBlacklistMember(
                    FragmentNavigator.getSubscriptionHandler(),
                    person.id,
                    UserRelationAction(person, callback, ACTION_UNBLOCK_COMPLETE),
                    ResultHandler(12)
                )
            }
            // Blocking takes two steps. This branch only shows the dialog, and the request is sent
            // by ACTION_BLOCK_CONFIRMED when Block is tapped. Cancel reports to ResultHandler(18),
            // not to callback.
            ACTION_BLOCK -> {
                Timber.d("Block Selected")
                val builder = SmallDialogBuilder(SmallDialog())
                builder.withTitle(MNString.fromStringRes(R.string.dialog_block_person_header, person.firstName))
                builder.withSubtitle(R.string.dialog_block_person_description)
                builder.withGutters(
                    ActionWithTitle(
                        R.string.action_cancel,
                        RequestDoneAction(15, ResultHandler(18))
                    ),
                    ActionWithTitle(
                        R.string.action_block,
                        UserRelationAction(person, callback, ACTION_BLOCK_CONFIRMED)
                    )
                )
                builder.show()
            }
            ACTION_BLOCK_CONFIRMED -> {
                // The loading dialog opened here is closed by the else branch, which
                // ACTION_BLOCK_COMPLETE reaches.
                LoadingDialog.showDark()
                // Success runs ACTION_BLOCK_COMPLETE, which has no branch of its own and so is
                // handled by else.
                NetworkPresenter.blacklistMember(
                    FragmentNavigator.getSubscriptionHandler(),
                    person.id,
                    UserRelationAction(person, callback, ACTION_BLOCK_COMPLETE),
                    ResultHandler(22)
                )
            }
            ACTION_UNBLOCK_COMPLETE -> {
                LoadingDialog.close()
                // Feed.markAllStale runs before the toast and the callback, in the same order as
                // the block completion.
                Feed.markAllStale()
                ToastUtil.showNeutral(MNString.fromStringRes(R.string.notification_member_unblocked, person.firstName))
                // Reports "BLOCK" for unblocking too, matching the block completion.
                MNCallback.safeInvoke(callback, "BLOCK")
            }
            else -> {
                // Reached by ACTION_BLOCK_COMPLETE and by any unlisted action value, so an
                // unknown value behaves as a finished block.
                LoadingDialog.close()
                Feed.markAllStale()
                ToastUtil.showNeutral(MNString.fromStringRes(R.string.notification_member_blocked, person.firstName))
                MNCallback.safeInvoke(callback, "BLOCK")
            }
        }
    }

    /**
     * Codes are matched by value in runThrows, not by their order here; for example 0 is
     * ACTION_UNFOLLOW, and 8, ACTION_BLOCK_COMPLETE, is handled through else.
     */
    companion object {
        const val ACTION_FOLLOW = 1
        const val ACTION_FOLLOW_COMPLETE = 5
        const val ACTION_UNFOLLOW = 0
        const val ACTION_UNFOLLOW_COMPLETE = 7
        const val ACTION_UNBLOCK = 2
        const val ACTION_UNBLOCK_COMPLETE = 4
        const val ACTION_BLOCK = 3
        const val ACTION_BLOCK_CONFIRMED = 6
        const val ACTION_BLOCK_COMPLETE = 8
    }
}
