/*
 * Tests DeferredCompleter, which completes a CompletableDeferred with a value derived from what it
 * accepts, choosing the derivation by an integer kind. The complete helper creates the deferred,
 * feeds one value and returns the completed result, so each assertion compares against a
 * SimpleResult or PageLoadResult. Success kinds wrap or unwrap the value, and error kinds wrap the
 * CommandError. Some kinds also touch shared state, such as the notification list or a dialog.
 */
package app.deferred

import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.NotificationData
import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.aboutmegenerator.data.AboutMeQuestions
import com.syrino.android.features.aboutmegenerator.json.response.AboutMeData
import com.syrino.android.features.aboutmegenerator.json.response.AboutMeQuestionsData
import com.syrino.android.features.ai.json.response.AiChatArrayData
import com.syrino.android.features.ai.json.response.AiChatBooleanData
import com.syrino.android.features.ai.json.response.AiChatTextData
import com.syrino.android.features.notifications.NotificationManager
import com.syrino.android.features.textenhancement.json.response.TextEnhancementResponseData
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.shadows.ShadowLooper

class DeferredCompleterTest : OnMainActivity() {
    private val error = CommandError("failed", status = 500)
    private val page = ListData<Any?>(mutableListOf("a", "b"))

    private fun complete(kind: Int, value: Any): Any? {
        val deferred = CompletableDeferred<Any>()
        DeferredCompleter(deferred, kind).acceptThrows(value)
        // getCompleted throws if the deferred was not completed, so a kind that never completes
        // fails here instead of hanging.
        return deferred.getCompleted()
    }

    @Test
    fun successKindsWrapTheResult() {
        val about = AboutMeData("hi", 4)
        // These kinds wrap the accepted value unchanged; the message names the kind that failed.
        for ((kind, value) in listOf(0 to page, 2 to page, 4 to page, 22 to page, 11 to about, 19 to listOf(1))) {
            assertEquals("kind $kind", SimpleResult.Success(value), complete(kind, value))
        }
    }

    @Test
    fun unwrappingKindsCompleteWithTheField() {
        assertEquals(SimpleResult.Success(true), complete(13, AiChatBooleanData(true)))
        // Kind 15 maps each text item to its string, giving x and y.
        assertEquals(SimpleResult.Success(listOf("x", "y")), complete(15, AiChatArrayData(listOf(AiChatTextData("x"), AiChatTextData("y")))))
        assertEquals(SimpleResult.Success("t"), complete(17, AiChatTextData("t")))
        // Kinds 24 and 28 both yield the page's items, here a and b.
        assertEquals(SimpleResult.Success(page.items), complete(24, page))
        assertEquals(SimpleResult.Success("better"), complete(26, TextEnhancementResponseData("better")))
        assertEquals(SimpleResult.Success(listOf("a", "b")), complete(28, page))
    }

    @Test
    fun kind9MakesTheQuestions() {
        val data = AboutMeQuestionsData(listOf(AboutMeQuestionsData.Question("job", "What do you do?")))
        val result = complete(9, data) as SimpleResult.Success<*>
        // The single question with key job becomes one map entry from job to its text.
        assertEquals(mapOf("job" to "What do you do?"), (result.data as AboutMeQuestions).questions)
    }

    @Test
    fun kind7AddsTheNotificationsPage() {
        // Clearing first keeps notifications from earlier tests out of items.
        NotificationManager.clear()
        // A one-item page yields Success(1, false), and the notification joins the manager's
        // items.
        assertEquals(PageLoadResult.Success(1, false), complete(7, ListData<Any?>(mutableListOf(NotificationData(id = 5)))))
        assertEquals(listOf(5L), NotificationManager.items.map { it.id })
    }

    @Test
    fun errorKindsFailWithTheError() {
        // Twelve kinds turn an error into SimpleResult.Failure.
        for (kind in listOf(1, 3, 5, 10, 12, 14, 16, 18, 23, 25, 27, 29)) {
            assertEquals("kind $kind", SimpleResult.Failure(error), complete(kind, error))
        }
        // Kinds 6, 8 and 21 instead give PageLoadResult.Error.
        for (kind in listOf(6, 8, 21)) assertEquals(PageLoadResult.Error(error), complete(kind, error))
    }

    @Test
    fun kind20AlsoShowsTheError() {
        assertEquals(SimpleResult.Failure(error), complete(20, error))
        // The dialog is posted to the main looper, so it is only found after idling.
        ShadowLooper.idleMainLooper()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("SmallDialog"))
    }
}
