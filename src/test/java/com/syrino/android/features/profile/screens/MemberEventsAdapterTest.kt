/*
 * Loads member event pages from the test server through MemberEventsListFragment's adapter. A page
 * with one event fills a row with its title and hides the empty text, an empty page shows the
 * empty text, and a failed fetch clears hasMoreItems.
 */
package com.syrino.android.features.profile.screens

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.syrino.android.data.json.PersonThinData
import com.syrino.android.data.models.Event
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MemberEventsAdapterTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Builds a fresh fragment for the member and gives it a plain View as its empty-list text so
     * its visibility can be read. It then requests one page and idles the main looper until the
     * adapter stops fetching.
     */
    private fun fetch(memberId: Long): MemberEventsAdapter {
        val fragment = MemberEventsListFragment().apply {
            member = PersonThinData(memberId)
            mEmptyListText = View(app)
        }
        fragment.adapter.loadMore()
        ProfileBackend.await { !fragment.adapter.isFetching }
        return fragment.adapter
    }

    @Test
    fun aPageOfEventsFillsTheRowsAndAnEmptyOneShowsTheEmptyText() {
        val backend = ProfileBackend.signedIn()
        backend.put("members/42/event_instances", """{"items": [{"event_id": 3, "index": 1, "event": {"title": "Picnic"}}]}""")
        try {
            val adapter = fetch(42)
            assertEquals(View.GONE, adapter.fragment.mEmptyListText!!.visibility)
            val row = adapter.onCreateViewHolder(FrameLayout(app), 0)
            adapter.onBindViewHolder(row, 0)
            assertEquals("Picnic", ((row.itemView as FrameLayout).getChildAt(0) as TextView).text.toString())
            assertEquals(1, (adapter.getItems().single() as Event).currentInstance.index)

            // No events are stored for member 43, so its page comes back empty.
            assertEquals(View.VISIBLE, fetch(43).fragment.mEmptyListText!!.visibility)
        } finally {
            backend.stop()
        }
    }

    @Test
    fun aFailedFetchEndsThePaging() {
        // The server is stopped right after sign-in, so the fetch that follows fails.
        ProfileBackend.signedIn().stop()
        assertFalse(fetch(42).hasMoreItems)
    }
}
