/*
 * Runs GenerateAboutMeCoroutine against a ChatBackend started for each test instance and checks
 * how the fragment recovers when generation fails. The fragment starts with isGenerating set, as
 * if a tap were already in progress.
 */
package app.actions2

import com.syrino.android.contexts.MBApplication
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.features.aboutmegenerator.data.AboutMeQuestions
import com.syrino.android.features.aboutmegenerator.screens.AboutMeSuggestionFragment
import com.syrino.android.features.chat.data.ChatBackend
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test

class GenerateAboutMeCoroutineTest : OnMainActivity() {
    private val backend = ChatBackend.start()
    private val fragment = AboutMeSuggestionFragment.create(AboutMeQuestions(mapOf("job" to "Your job?"))).apply { isGenerating = true }

    @After
    fun stop() {
        backend.stop()
    }

    private fun generate() = ChatBackend.awaitOnMain {
        // A type 0 DispatchAction on the fragment and its button is the follow-up given to the
        // coroutine. invoke runs in the application scope inside awaitOnMain.
        GenerateAboutMeCoroutine(fragment, DispatchAction(fragment, fragment.buttonComponent.model, 0), null).invoke(MBApplication.scope)
    }

    @Test
    fun aFailureLetsTheButtonBeTappedAgain() {
        // Stopping the backend before generating makes the request fail.
        backend.stop()
        generate()
        assertFalse(fragment.isGenerating)
    }
}
