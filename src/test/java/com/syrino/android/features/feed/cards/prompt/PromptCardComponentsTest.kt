/*
 * Checks two prompt card components over the same feed data: title "Meet" with items "Ann" and
 * "Bo". The advertisement card lists the items in a horizontal recycler and posts a scroll-start
 * event, then a scroll-stop event, on RxBus. The discovery card shows the title and the items
 * together, and opens DiscoveryFragment when its first child is clicked. laidOut measures and lays
 * out the recycler so its children exist before their texts are read.
 */
package com.syrino.android.features.feed.cards.prompt

import android.view.View.MeasureSpec
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.R
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.FeedData
import com.syrino.android.data.json.PromptData
import com.syrino.android.data.json.PromptItemData
import com.syrino.android.features.carousel.screens.DiscoveryFragment
import com.syrino.android.features.feed.cards.prompt.advertisement.AdvertisementPromptComponent
import com.syrino.android.features.feed.cards.prompt.advertisement.AdvertisementPromptModel
import com.syrino.android.features.feed.cards.prompt.advertisement.OnScrollFeedStart
import com.syrino.android.features.feed.cards.prompt.advertisement.OnScrollFeedStop
import com.syrino.android.features.feed.cards.prompt.advertisement.RxBus
import com.syrino.android.features.feed.cards.prompt.discovery.DiscoveryCard
import com.syrino.android.features.feed.cards.prompt.discovery.DiscoveryCardPromptComponent
import com.syrino.android.features.feed.cards.prompt.discovery.DiscoveryCardPromptModel
import com.syrino.android.features.feed.models.AdvertisementCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PromptCardComponentsTest : OnMainActivity() {
    private val feedData = FeedData(
        id = 7, type = "prompt",
        prompt = PromptData(title = "Meet", items = listOf(PromptItemData(title = "Ann"), PromptItemData(title = "Bo")))
    )

    private fun RecyclerView.laidOut() = apply {
        // The width is exactly 800 px and the height at most 800 px. layout then uses whatever
        // height was measured.
        measure(MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.AT_MOST))
        layout(0, 0, 800, measuredHeight)
    }

    @Test
    fun anAdvertisementCardShowsItsItemsSideBySideAndTellsTheFeedOfItsScrolls() {
        val component = AdvertisementPromptComponent(AdvertisementPromptModel(AdvertisementCard(feedData)))
        component.createView(FrameLayout(activity))
        // rootView exists only after createView has run.
        val recycler = component.rootView.findViewById<RecyclerView>(R.id.recycler).laidOut()
        assertEquals(LinearLayoutManager.HORIZONTAL, (recycler.layoutManager as LinearLayoutManager).orientation)
        assertEquals(listOf("Ann", "Bo"), recycler.texts())

        // Listening for Any with test() records every event posted from this point on, in the
        // order it was posted.
        val events = RxBus.listen(Any::class.java).test()
        // The first recorded event must be the scroll start and the second the scroll stop.
        recycler.smoothScrollBy(100, 0)
        assertTrue(events.values()[0] is OnScrollFeedStart)
        assertTrue(events.values()[1] is OnScrollFeedStop)
    }

    @Test
    fun aDiscoveryCardShowsItsPromptAsOneGroupThatOpensTheDiscoveryScreen() {
        val component = DiscoveryCardPromptComponent(DiscoveryCardPromptModel(DiscoveryCard(feedData)))
        component.createView(FrameLayout(activity))
        val recycler = component.rootView.findViewById<RecyclerView>(R.id.recycler).laidOut()
        // "Meet" comes before the items, which shows the prompt is rendered as one group.
        assertEquals(listOf("Meet", "Ann", "Bo"), recycler.texts())
        recycler.getChildAt(0).performClick()
        assertTrue(FragmentNavigator.currentFragment is DiscoveryFragment)
    }
}
