/*
 * Runs one post-card menu choice, picked by the integer action, as a serializable MNAction. Most
 * branches build the next step as another action object (PostCardAction, PostCardMuteAction,
 * PostCardOptionAction or a new PostCardMenuAction). They either run that step at once through
 * MNCallback.safeInvoke or attach it to a SmallDialogBuilder button, so the flow continues when
 * the user taps it. Requests go through postCard with FragmentNavigator's subscription handler, a
 * completion action and a ResultHandler. pendingResult is shared with any nested
 * PostCardMenuAction, and most branches set it to 100 before showing UI.
 */
package feed.menu

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import app.callbacks.dispatch.RequestDoneAction
import app.consumers.PostCardAction
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import app.navigation.actions.ResultHandler
import com.syrino.android.data.models.ActionWithTitle
import com.syrino.android.features.events.screens.EventDeletePopup
import com.syrino.android.features.events.screens.EventMessageAllPopup
import com.syrino.android.features.feed.models.EventCard
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.models.utils.MoreMenuResult
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.dialogs.SmallDialog
import com.syrino.android.ui.dialogs.SmallDialogBuilder
import com.syrino.android.ui.utils.DialogUtil

import java.io.Serializable
import java.util.concurrent.atomic.AtomicInteger

import timber.log.Timber

/**
 * Holds the card, the shared pendingResult counter, the callback that receives outcomes, and the
 * action code that runThrows switches on.
 */
class PostCardMenuAction(
    @JvmField val pendingResult: AtomicInteger,
    @JvmField val postCard: PostCard,
    @JvmField val callback: MNConsumer<Any?>,
    @JvmField val action: Int
) : MNAction, Serializable {

    /**
     * Defaults action to 3, the delete-confirmation route; the first two parameters come in the
     * opposite order from the primary constructor.
     */
    constructor(postCard: PostCard, pendingResult: AtomicInteger, callback: MNConsumer<Any?>) :
        this(pendingResult, postCard, callback, 3)

    override fun runThrows() {
        when (action) {
            // Deletes the post
            0 -> {
                // Set before the request starts, so the caller's pendingResult already reads 100
                // while the delete is pending.
                pendingResult.set(100)
                LoadingDialog.showDark()

                // The outcome goes to RequestDoneAction and ResultHandler, both with code 17; this
                // branch does not close the loading dialog itself.
                postCard.delete(
                    FragmentNavigator.getSubscriptionHandler(),
                    RequestDoneAction(17, callback),
                    ResultHandler(17)
                )
            }
            1 -> {
                Timber.d("Toggle Bookmark Selected")
                LoadingDialog.showDark()
                pendingResult.set(100)

                // PostCardAction code 1 with this card receives the outcome, and no dialog asks
                // for confirmation before bookmarking.
                postCard.toggleBookmark(
                    FragmentNavigator.getSubscriptionHandler(),
                    PostCardAction(1, callback, postCard),
                    ResultHandler(9)
                )
            }
            2 -> {
                Timber.d("Toggle Mute Selected")
                pendingResult.set(100)

                // Read once so the target state passed to PostCardMuteAction is its opposite: a
                // muted post yields an unmute action, and an unmuted one a mute action.
                val hasCurrentUserMuted = postCard.hasCurrentUserMuted
                // Kept apart from pendingResult and handed to PostCardMuteAction; the value it
                // holds when the dialog is dismissed decides whether the listener reports.
                val muteResult = AtomicInteger(0)
                val dialog = SmallDialog()
                // Once the dialog closes, reports the result unless it was marked as handled (100)
                dialog.addOnDismissListener {
                    val resultValue = muteResult.get()
                    if (resultValue != 100) {
                        MNCallback.safeInvoke(callback, MoreMenuResult.create(resultValue))
                    }
                }
                val toggleMute = PostCardMuteAction(muteResult, postCard, hasCurrentUserMuted.not(), callback)
                // Confirmation appears only the first time: with hasCurrentUserMuted false and
                // hasCurrentUserMutedBefore false the dialog is shown, while either flag being
                // true runs toggleMute directly.
                if (!hasCurrentUserMuted && !postCard.hasCurrentUserMutedBefore) {
                    val builder = SmallDialogBuilder(dialog)
                    builder.withTitle(MNString.fromStringRes(R.string.mute_post_title, postCard.postTypeFriendly))
                    builder.withSubtitle(MNString.fromStringRes(R.string.mute_post_subtitle, postCard.postTypeFriendly))
                    // Cancel carries no action, so if Cancel closes the dialog muteResult stays 0
                    // and the listener reports MoreMenuResult.create(0).
                    builder.withGutters(
                        ActionWithTitle(R.string.action_cancel),
                        ActionWithTitle(R.string.mute, toggleMute)
                    )
                    builder.show()
                } else {
                    MNCallback.safeInvoke(toggleMute)
                }
            }
            // Picks how deleting the post is confirmed
            3 -> {
                // Shares this instance's pendingResult and callback, so running it sets the same
                // counter to 100 and reports to the same callback.
                val deleteAction = PostCardMenuAction(pendingResult, postCard, callback, 0)
                if (postCard is EventCard) {
                    // Checked first, so a recurring event takes the single-or-all-instances dialog
                    // even when isZoomType or creatorOnlyRsvp is also true.
                    if (postCard.isRecurring) {
                        DialogUtil.showSingleVsAllInstanceDialog(
                            3,
                            false,
                            PostCardAction(3, callback, postCard),
                            PostCardCallback(postCard, 3)
                        )
                    } else if (postCard.event.isZoomType) {
                        FragmentNavigator.showFragment(EventDeletePopup.create(postCard), false, 1, isModal = true)
                    } else if (postCard.event.creatorOnlyRsvp) {
                        // With creatorOnlyRsvp set, deleteAction runs at once without any dialog.
                        MNCallback.safeInvoke(deleteAction)
                    } else {
                        // Remaining events go through EventMessageAllPopup's delete variant
                        // instead of deleting here.
                        EventMessageAllPopup.createForDelete(postCard).show()
                    }
                } else {
                    // Posts that are not an EventCard run deleteAction at once, with no
                    // confirmation dialog from this class.
                    MNCallback.safeInvoke(deleteAction)
                }
            }
            // Dialog with three options for the post
            4 -> {
                pendingResult.set(100)

                // One handler is shared by all three option actions; the PostCardOptionAction
                // instances differ only in their last argument, 0, 1 or 2.
                val handler = PostCardCallback(postCard, 1)
                val builder = SmallDialogBuilder()
                builder.withSubtitle(R.string.post_report_prompt)
                builder.addAction(ActionWithTitle(R.string.post_report_reason_spam, PostCardOptionAction(postCard, handler, callback, 0)))
                builder.addAction(ActionWithTitle(R.string.post_report_reason_offensive, PostCardOptionAction(postCard, handler, callback, 1)))
                builder.addAction(ActionWithTitle(R.string.post_report_reason_other, PostCardOptionAction(postCard, handler, callback, 2)))
                builder.show()
            }
            // Asks for confirmation before blocking the post's creator
            5 -> {
                pendingResult.set(100)

                val builder = SmallDialogBuilder(SmallDialog())
                builder.withTitle(
                    MNString.fromStringRes(R.string.dialog_block_person_header, postCard.creator.firstName)
                )
                builder.withSubtitle(R.string.dialog_block_person_description)
                // Cancel reports through RequestDoneAction code 15 to callback; Block hands off to
                // PostCardAction code 2 with this card.
                builder.withGutters(
                    ActionWithTitle(R.string.action_cancel, RequestDoneAction(15, callback)),
                    ActionWithTitle(R.string.action_block, PostCardAction(2, callback, postCard))
                )
                builder.show()
            }
            else -> {
                // Any action outside 0 to 5 lands here and shows the hide-post confirmation, so an
                // unknown code behaves as hide.
                pendingResult.set(100)

                val builder = SmallDialogBuilder()
                builder.withTitle(MNString.fromStringRes(R.string.hide_post_title, postCard.postTypeFriendly))
                builder.withSubtitle(MNString.fromStringRes(R.string.hide_post_subtitle, postCard.postTypeFriendly))
                // Same Cancel wiring as the block dialog; Hide runs PostCardAction code 4 with
                // this card.
                builder.withGutters(
                    ActionWithTitle(R.string.action_cancel, RequestDoneAction(15, callback)),
                    ActionWithTitle(R.string.hide, PostCardAction(4, callback, postCard))
                )
                builder.show()
            }
        }
    }
}
