package com.syrino.android.data.models.people

import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.PresenceData
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Test

class PresenceTest {
    @Test
    fun aMemberIsOnlineWhenTheSpacesPresenceNamesThem() {
        val online = MemberPresence(3, 5)
        val elsewhere = MemberPresence(3, 6)
        val presences = ListData(mutableListOf<Any>(PresenceData(5, listOf(2, 3)), PresenceData(6, listOf(4))))
        val answers = List(2) { CompletableDeferred<Any?>() }
        MemberPresence.handleData(online, answers[0], presences)
        MemberPresence.handleData(elsewhere, answers[1], presences)
        assertEquals(listOf(true, false), answers.map { it.getCompleted() })

        val live = LiveSpacePresence(5)
        val all = CompletableDeferred<Any?>()
        LiveSpacePresence.handlePresences(live, all, listOf(online, elsewhere))
        assertEquals(listOf(online, elsewhere), live.presences)
        assertEquals(live.presences, all.getCompleted())
    }
}
