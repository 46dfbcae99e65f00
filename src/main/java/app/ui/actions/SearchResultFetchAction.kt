package app.ui.actions

import com.syrino.android.app.navigation.deeplink.DeepLinkManager
import com.syrino.android.data.json.SearchResultData
import com.syrino.android.features.flexspaces.fragments.FlexSpaceCollectionFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Opens a search [result] shown in a collection's promo card: its link is fetched and followed. */
class SearchResultFetchAction(
    val fragment: FlexSpaceCollectionFragment,
    val result: SearchResultData,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DeepLinkManager.handleLink(result.url, true, false)
    }
}
