/*
 * Caches space 5 named Runners and shows the detail of post 3 in that space. It then checks that
 * the first child of the detail view is a compose view reading the space name, then Join.
 */
package app.spacetag

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.syrino.android.app.models.spaces.FlexSpaceImpl
import com.syrino.android.app.models.spaces.Spaces
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.PostData
import com.syrino.android.data.json.space.SpaceData
import com.syrino.android.features.content.shared.data.PostDetail
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.features.feed.screens.PostDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Test

class SpaceTagRowContentTest : OnMainActivity(serving = true) {
    @Test
    fun aPostShowsTheNameThenTheJoinNoteOfItsSpaceWhenTheUserIsNotIn() {
        Spaces.cache(FlexSpaceImpl(SpaceData(id = 5, name = "Runners")))
        // The post refers to its space only by spaceId 5, so the name shown must come from the
        // cache filled above.
        val post = shown(PostDetailFragment().apply { postDetail = PostDetail(PostCard(PostData(id = 3, spaceId = 5))) })
        assertEquals(listOf("Runners", "Join"), ((post.view as ViewGroup).getChildAt(0) as ComposeView).texts)
    }
}
