/*
 * Runs after a post is saved. Unless localOnly is set, it resets the filters and sorting of space
 * feeds for the current network and for the post's space, and marks each reset feed stale. The new
 * card is stored only when no feed was reset. A toast follows for posts whose status is "posted",
 * and onComplete runs last on every path that does not throw.
 */
package app.consumers

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.data.json.PostData
import com.syrino.android.features.feed.models.Feed
import com.syrino.android.features.feed.models.FeedCard
import com.syrino.android.features.feed.query.SpaceFeedQuery
import com.syrino.android.models.utils.ToastUtil
import java.io.Serializable

class FeedRefreshAfterPost(
  val localOnly: Boolean,
  val spaceId: Long,
  val onComplete: MNAction,
) : MNConsumer<Any?>, Serializable {
  /**
   * value must be PostData. A null or any other type throws before onComplete runs.
   */
  override fun acceptThrows(value: Any?) {
    val data = value as PostData
    if (!localOnly) {
      var spaceFilterWasCleared = false
      for (instance in
        Feed.instancesFor(
          Network.current()
            .id,
          -1L,
        )) {
        // Only feeds with a SpaceFeedQuery can be reset; other query types, or a false result from
        // clearFiltersAndSorting, leave the feed as it is.
        val spaceQuery = instance.query as? SpaceFeedQuery
        if (spaceQuery?.clearFiltersAndSorting() == true) {
          instance.signalCollectionStale()
          spaceFilterWasCleared = true
        }
      }
      // The post's own space is scanned only when its id differs from the current network id, so
      // the same feeds are not reset twice.
      if (spaceId != Network.current()
          .id
      ) {
        for (instance in Feed.instancesFor(spaceId, -1L)) {
          val spaceQuery = instance.query as? SpaceFeedQuery
          if (spaceQuery?.clearFiltersAndSorting() == true) {
            instance.signalCollectionStale()
            spaceFilterWasCleared = true
          }
        }
      }

      // A cleared feed reloads on its own, so the card is only stored when nothing was reset
      if (!spaceFilterWasCleared) {
        Feed.storeCard(FeedCard.createFromPostData(data), true)
      }
    }

    // The status must equal the exact string "posted"; other statuses and local-only runs get no
    // toast.
    if (!localOnly && data.status == "posted") {
      ToastUtil.showDefault(R.string.success_post_posted)
    }

    // Runs in both local and remote modes, after any toast.
    onComplete.run()
  }
}
