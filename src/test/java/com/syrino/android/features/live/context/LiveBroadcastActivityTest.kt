package com.syrino.android.features.live.context

import android.content.Intent
import android.widget.Button
import android.widget.LinearLayout
import com.syrino.android.app.models.spaces.LiveSpaceImpl
import com.syrino.android.app.models.spaces.Spaces
import com.syrino.android.data.json.space.SpaceData
import com.syrino.android.features.live.views.fragments.LiveBroadcastFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LiveBroadcastActivityTest {
    @Test
    fun showsTheRoomOfItsLiveSpaceAndClosesWhenTheUserLeaves() {
        val liveSpace = Spaces.cache(LiveSpaceImpl(SpaceData(id = 40, name = "Morning talk")))
        val intent = Intent(RuntimeEnvironment.getApplication(), LiveBroadcastActivity::class.java)
            .putExtra(LiveBroadcastActivity.EXTRA_LIVE_SPACE_ID, 40L)
        val activity = Robolectric.buildActivity(LiveBroadcastActivity::class.java, intent).setup().get()

        val fragment = activity.supportFragmentManager.fragments.single() as LiveBroadcastFragment
        assertSame(liveSpace, fragment.viewModel.liveSpace)
        assertEquals(40L, fragment.conversation.id)
        val leave = ((fragment.view as LinearLayout).getChildAt(2) as LinearLayout).getChildAt(0) as Button
        assertEquals("Leave", leave.text)
        leave.performClick()
        assertTrue(activity.isFinishing)
    }
}
