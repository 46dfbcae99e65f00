/*
 * Handles the answer to a space lookup made for a realtime feed update. Mode 0 expects the fetched
 * OwnableSpace and refreshes its feed feature. Any other mode expects a CommandError and only logs
 * a warning that names the space id.
 */
package app.consumers

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.FeedUpdateData
import app.util.SharedHelpers
import timber.log.Timber
import java.io.Serializable

class FeedRealtimeUpdateConsumer(
  val data: FeedUpdateData,
  val mode: Int,
) : MNConsumer<Any>, Serializable {

  override fun acceptThrows(result: Any) {
    when (mode) {
      0 -> {
        result as OwnableSpace

        val feedFeature = result.feedFeature

        // Runs before the condition below, which reads the feed feature's state after this update.
        feedFeature.updateRemoteLastSeen(data)

        // A new-activity check runs when no remote top feed ids are known or new activity is
        // already flagged; with ids present and nothing flagged it is skipped.
        if (feedFeature.remoteTopFeedIds
            .isEmpty() || result.feedFeature.hasFeedNewActivity
        ) {
          feedFeature.checkFeedForNewActivity()
        }
      }

      else -> {
        result as CommandError
        Timber.w(SharedHelpers.concatLongWithStrings(data.spaceId, "Failed fetching Space ", " in Feed.realtimeFeedUpdate()"))
      }
    }
  }
}
