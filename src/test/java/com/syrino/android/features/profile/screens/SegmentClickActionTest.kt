/*
 * Checks that SegmentClickAction passes its own segment to the onClick callback in both modes 0
 * and 1. A null callback is accepted when the action is built and fails only when the action is
 * invoked.
 */
package com.syrino.android.features.profile.screens

import com.syrino.android.app.models.spaces.SegmentImpl
import com.syrino.android.app.models.spaces.api.Segment
import com.syrino.android.data.json.space.SpaceData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class SegmentClickActionTest {
    private val segment = SegmentImpl(SpaceData())
    private val clicked = mutableListOf<Segment>()

    @Test
    fun everyModeHandsTheSegmentToOnClick() {
        SegmentClickAction({ s: Segment -> clicked += s }, segment, 0).invoke()
        SegmentClickAction({ s: Segment -> clicked += s }, segment, 1).invoke()
        // One callback per invoke: two actions give two entries, each the same segment instance.
        assertEquals(2, clicked.size)
        clicked.forEach { assertSame(segment, it) }
    }

    @Test(expected = NullPointerException::class)
    fun aMissingOnClickFailsOnlyWhenClicked() {
        // Construction must not throw here, because the expected NullPointerException has to come
        // from invoke.
        val action = SegmentClickAction(null, segment, 1)
        action.invoke()
    }
}
