package com.syrino.android.app.navigation.builders

import android.os.Looper
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.navigation.commands.NavigateToFeed
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.PostData
import com.syrino.android.data.models.Tag
import com.syrino.android.features.feed.models.PostCard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TagNavigationBuilderTest {
    @Test
    fun aTagOpensTheFeedOfItsSpace() {
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val received = mutableListOf<Any>()
        scope.launch { MBApplication.navigationBus.events.collect { received += it } }
        val onShown = MNAction { }

        TagNavigationBuilder.createForCard(PostCard.create(PostData()), Tag(12, "Runners", "space", "", true))
            .withSuccessHandler(onShown).go()
        shadowOf(Looper.getMainLooper()).idle()

        val command = received.single() as NavigateToFeed
        assertEquals(12L, command.spaceId)
        assertSame(onShown, command.successHandler)
        scope.cancel()
    }
}
