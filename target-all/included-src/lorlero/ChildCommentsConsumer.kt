package lorlero

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.json.ListData
import com.syrino.android.features.content.shared.data.PostDetail

import java.io.Serializable

import timber.log.Timber

class ChildCommentsConsumer(
    @JvmField val postDetail: PostDetail,
    @JvmField val parentId: Long,
    @JvmField val position: Int,
    @JvmField val onComplete: MNAction,
) : MNConsumer<Any?>, Serializable {
    override fun acceptThrows(argument: Any?) {
        val listData = argument as ListData<*>
        Timber.d("Fetched ${listData.size()} children comments")
        // The children are inserted at position under parentId before onComplete runs. That
        // position must match the parent's place in the item tree.
        postDetail.addChildComments(position, parentId, listData)
        MNCallback.safeInvoke(onComplete)
    }
}
