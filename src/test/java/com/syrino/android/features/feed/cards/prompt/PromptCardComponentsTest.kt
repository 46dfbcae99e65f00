package com.syrino.android.features.feed.cards.prompt

import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.R
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.MainActivity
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PromptCardComponentsTest {
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val feedData = FeedData(
        id = 7, type = "prompt",
        prompt = PromptData(title = "Meet", items = listOf(PromptItemData(title = "Ann"), PromptItemData(title = "Bo")))
    )

    @After
    fun stop() {
        controller.destroy()
    }

    private fun RecyclerView.laidOut() = apply {
        measure(MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.AT_MOST))
        layout(0, 0, 800, measuredHeight)
    }

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun anAdvertisementCardShowsItsItemsSideBySideAndTellsTheFeedOfItsScrolls() {
        val component = AdvertisementPromptComponent(AdvertisementPromptModel(AdvertisementCard(feedData)))
        component.createView(FrameLayout(controller.get()))
        val recycler = component.rootView.findViewById<RecyclerView>(R.id.recycler).laidOut()
        assertEquals(LinearLayoutManager.HORIZONTAL, (recycler.layoutManager as LinearLayoutManager).orientation)
        assertEquals(listOf("Ann", "Bo"), recycler.texts())

        val events = RxBus.listen(Any::class.java).test()
        recycler.smoothScrollBy(100, 0)
        assertTrue(events.values()[0] is OnScrollFeedStart)
        assertTrue(events.values()[1] is OnScrollFeedStop)
    }

    @Test
    fun aDiscoveryCardShowsItsPromptAsOneGroupThatOpensTheDiscoveryScreen() {
        val component = DiscoveryCardPromptComponent(DiscoveryCardPromptModel(DiscoveryCard(feedData)))
        component.createView(FrameLayout(controller.get()))
        val recycler = component.rootView.findViewById<RecyclerView>(R.id.recycler).laidOut()
        assertEquals(listOf("Meet", "Ann", "Bo"), recycler.texts())
        recycler.getChildAt(0).performClick()
        assertTrue(FragmentNavigator.currentFragment is DiscoveryFragment)
    }
}
