package feed.menu

import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.feed.models.Feed
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.models.utils.MoreMenuResult
import com.syrino.android.ui.dialogs.LoadingDialog
import java.io.Serializable

/**
 * Runs once the card's post was hidden from the user's feeds: the card leaves every feed and the
 * menu's consumer (the argument) gets [menuAction].
 */
class PostCardMenuCallback(@JvmField val postCard: PostCard, @JvmField val menuAction: Int) : MNConsumer<MNConsumer<Any?>?>, Serializable {
    override fun acceptThrows(value: MNConsumer<Any?>?) {
        LoadingDialog.close()
        Feed.removeCard(postCard.postId)
        MNCallback.safeInvoke(value, MoreMenuResult.create(menuAction))
    }
}
