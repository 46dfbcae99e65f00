package app.feed

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.feed.shared.FeedComposite
import java.io.Serializable

/** Hands a refresh of [feedComposite] the items its adapter shows. */
class FeedCompositeProvider(val feedComposite: FeedComposite, val kind: Int) : MNConsumer<MNConsumer<List<Any?>>>, Serializable {
    override fun acceptThrows(value: MNConsumer<List<Any?>>) = value.accept(feedComposite.componentAdapter.items.toList())
}
