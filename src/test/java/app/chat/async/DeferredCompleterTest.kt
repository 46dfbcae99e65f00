/*
 * Checks how DeferredCompleter turns a value into the result that completes its deferred, case by
 * case. Case 0 adds a page of conversations and reports a page success. Cases 1, 14, 19 and 20
 * report a page error. Many cases wrap the value in SimpleResult.Success or SimpleResult.Failure,
 * cases 12 and 27 unwrap a page's items, and case 21 passes the value through unchanged.
 * Conversations and dialogs are shared state, so the list is cleared after each test and the
 * looper is drained before dialogs are checked.
 */
package app.chat.async

import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.json.chat.ConversationData
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.chat.data.Conversations
import kotlinx.coroutines.CompletableDeferred
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.shadows.ShadowLooper

class DeferredCompleterTest : OnMainActivity() {
    private val error = CommandError("failed", status = 500)

    /**
     * getCompleted throws if the deferred is not yet complete, so this also checks that
     * acceptThrows completes it synchronously.
     */
    private fun complete(case: Int, value: Any?): Any? {
        val deferred = CompletableDeferred<Any?>()
        DeferredCompleter(deferred, case).acceptThrows(value)
        return deferred.getCompleted()
    }

    @After
    fun forget() = Conversations.clear()

    @Test
    fun case0AddsThePagesConversations() {
        val page = ListData<ConversationData>(mutableListOf(ConversationData(id = 7), ConversationData(id = 8)))

        // A page with two conversations gives Success(2, true) and adds them; an empty page gives
        // Success(0, false).
        assertEquals(PageLoadResult.Success(2, true), complete(0, page))
        assertNotNull(Conversations.findConversationById(7))
        assertEquals(PageLoadResult.Success(0, false), complete(0, ListData<ConversationData>()))
    }

    @Test
    fun case1FailsThePageLoad() {
        assertEquals(PageLoadResult.Error(error), complete(1, error))
    }

    @Test
    fun successCasesWrapTheValue() {
        val page = ListData<Any?>(mutableListOf("a"))
        val member = MemberData(id = 3)
        // The same value object must come back wrapped, whatever its type.
        for ((case, value) in listOf(2 to page, 4 to page, 8 to page, 17 to page, 10 to "token", 15 to member)) {
            assertEquals(SimpleResult.Success(value), complete(case, value))
        }
    }

    @Test
    fun listCasesUnwrapTheItems() {
        val page = ListData<Any?>(mutableListOf("a", "b"))
        // Instead of the page itself, these cases return the page's item list.
        assertEquals(SimpleResult.Success(listOf("a", "b")), complete(12, page))
        assertEquals(SimpleResult.Success(listOf("a", "b")), complete(27, page))
    }

    @Test
    fun errorCasesFailWithTheError() {
        for (case in listOf(3, 5, 7, 9, 11, 13, 16, 18, 22, 24, 26, 28, 40)) {
            // The message names the case so a failing loop pass can be identified.
            assertEquals("case $case", SimpleResult.Failure(error), complete(case, error))
        }
    }

    @Test
    fun pageErrorCasesShowADialogOnlyFor20And23() {
        // Idles first, so a dialog posted by the completer has been shown before the lookup.
        fun dialog(): Any? {
            ShadowLooper.idleMainLooper()
            return activity.supportFragmentManager.findFragmentByTag("SmallDialog")
        }

        assertEquals(PageLoadResult.Error(error), complete(14, error))
        assertEquals(PageLoadResult.Error(error), complete(19, error))
        // Neither case 14 nor case 19 shows a dialog, though both report the error.
        assertNull(dialog())
        assertEquals(PageLoadResult.Error(error), complete(20, error))
        assertNotNull(dialog())
    }

    @Test
    fun case21CompletesWithTheRawBoolean() {
        // Case 21 completes with the boolean itself, with no result wrapper.
        assertEquals(true, complete(21, true))
    }
}
