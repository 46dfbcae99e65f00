/*
 * Runs one post-card menu action, chosen by mode. Instances are also passed into network calls as
 * their completion step. Mode 0 hands the card to the consumer, 1 reports the bookmark state, 2
 * blocks the card's creator, 3 deletes an event, 4 opens the not-interested dialog and 5 finishes
 * a block. Any other mode toggles a cheer. Mode 2 shows a dark loading dialog, and the mode 5
 * instance it registers closes it again.
 */
package app.consumers

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.constants.BlacklistTypes
import com.syrino.android.features.events.screens.EventMessageAllPopup
import com.syrino.android.features.feed.models.EventCard
import com.syrino.android.features.feed.models.Feed
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.models.utils.MoreMenuResult
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.utils.DialogUtil
import live.actions.AppAction
import app.callbacks.dispatch.RequestDoneAction
import app.navigation.actions.ResultHandler
import feed.menu.PostCardMenuCallback
import timber.log.Timber
import java.io.Serializable

class PostCardAction(
  val mode: Int,
  val consumer: MNConsumer<Any?>,
  val card: PostCard,
) : MNAction, Serializable {
  /**
   * This shorthand always builds mode 0; every other mode needs the primary constructor, which
   * takes mode first.
   */
  constructor(card: PostCard, consumer: MNConsumer<Any?>) : this(
    0,
    consumer,
    card,
  )

  override fun runThrows() {
    when (mode) {
      0 -> {
        consumer.accept(card)
      }
      1 -> {
        // Closes the loading dialog, then reads hasCurrentUserBookmarked: true shows a success
        // toast carrying AppAction(20), false shows a neutral toast.
        LoadingDialog.close()

        if (card.hasCurrentUserBookmarked) {
          ToastUtil.showStyle(
            MNString.fromStringRes(
              R.string.success_bookmarked_content,
              card.postTypeFriendly,
            ),
            "success",
            AppAction(20),
          )
        } else {
          ToastUtil.showNeutral(
            MNString.fromStringRes(
              R.string.info_bookmark_removed,
              card.postTypeFriendly,
            ),
          )

          // Only the removal path reports back, with MoreMenuResult 3; adding a bookmark sends
          // nothing to the consumer.
          MNCallback.safeInvoke(consumer, MoreMenuResult.create(3))
        }
      }
      2 -> {
        LoadingDialog.showDark()

        // The completion step is a new PostCardAction in mode 5 with the same consumer and card,
        // so the loading dialog shown above is closed there.
        NetworkPresenter.blacklistMember(
          FragmentNavigator.subscriptionHandler,
          card.creator.id,
          PostCardAction(
            5,
            consumer,
            card,
          ),
          ResultHandler(
            21,
          ),
        )
      }
      3 -> {
        Timber.d("Delete Single Event Selected")

        // Mode 3 needs the card to be an EventCard; a plain PostCard throws a ClassCastException
        // here.
        val card = card as EventCard

        // When only the creator RSVPs, the event is deleted at once behind a loading dialog;
        // otherwise a popup is shown instead and nothing is deleted here.
        if (card.event.creatorOnlyRsvp) {
          LoadingDialog.showDark()

          card.delete(
            FragmentNavigator.subscriptionHandler,
            true,
            RequestDoneAction(
              16,
              consumer,
            ),
            ResultHandler(
              16,
            ),
          )
        } else {
          EventMessageAllPopup.createForDelete(card, true).show()
        }
      }
      4 -> {
        DialogUtil.showBlacklist(
          card,
          BlacklistTypes.NOT_INTERESTING,
          PostCardMenuCallback(card, 10),
          consumer,
        )
      }
      5 -> {
        // All feeds are marked stale before the dialog closes and the consumer gets MoreMenuResult
        // 10.
        Feed.markAllStale()
        LoadingDialog.close()
        ToastUtil.showNeutral(
          MNString.fromStringRes(
            R.string.success_post_creator_removed,
            card.creator.firstName,
          ),
        )
        MNCallback.safeInvoke(consumer, MoreMenuResult.create(10))
      }
      else -> {
        // Every mode other than 0 to 5 falls through to here.
        Timber.d("Toggle Cheer Selected")
        LoadingDialog.showDark()

        card.toggleCheer(
          FragmentNavigator.subscriptionHandler,
          RequestDoneAction(
            11,
            consumer,
          ),
        )
      }
    }
  }
}
