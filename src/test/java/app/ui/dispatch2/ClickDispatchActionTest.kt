/*
 * Checks ClickDispatchAction, which runs the click behaviour for a receiver chosen by an index.
 * Each test builds one receiver, dispatches a click and idles the main looper so posted work
 * finishes. It then checks the visible result: a busy state cleared, an activity started, a
 * fragment shown, a view hidden or removed, or a handler called.
 */
package app.ui.dispatch2

import android.widget.FrameLayout
import com.syrino.android.app.callbacks.MNResult
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.data.json.space.NetworkData
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.body.ProgressRequestBody
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.PromptData
import com.syrino.android.data.json.UserData
import com.syrino.android.data.models.User
import com.syrino.android.features.feed.cards.prompt.profile.base.IndividualProfilePromptContainerComponent
import com.syrino.android.features.feed.cards.prompt.profile.base.small.SmallIndividualPromptCard
import com.syrino.android.features.feed.cards.prompt.profile.bio.SmallBioPromptCard
import com.syrino.android.features.media.attachments.file.FileAttachment
import com.syrino.android.features.media.attachments.file.FileAttachmentComponent
import com.syrino.android.features.media.attachments.file.FileAttachmentModel
import com.syrino.android.features.media.attachments.link.LinkAttachment
import com.syrino.android.features.media.attachments.link.external.ExternalLinkAttachmentDefaultComponent
import com.syrino.android.features.media.attachments.link.external.ExternalLinkAttachmentModel
import com.syrino.android.features.onboarding.internal.component.InternalOnboardingFooterModel
import com.syrino.android.features.payments.screens.InternalPlanAboutFragment
import com.syrino.android.features.profile.screens.AddMiniBioFragment
import com.syrino.android.features.webui.screens.WebFragment
import com.syrino.android.ui.components.CollapsibleContainerComponent
import com.syrino.android.ui.components.CollapsibleContainerModel
import com.syrino.android.ui.components.ImageBoxComponent
import com.syrino.android.ui.components.ImageComponent
import com.syrino.android.ui.components.ImageModel
import com.syrino.android.ui.components.LegacyEditComponent
import com.syrino.android.ui.components.LegacyEditModel
import com.syrino.android.ui.components.ContainerModel
import com.syrino.android.ui.components.TruncatableHtmlComposite
import com.syrino.android.ui.components.TruncatableHtmlModel
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

class ClickDispatchActionTest : OnMainActivity() {
    /**
     * Lazy, so the parent is created only after the test activity exists.
     */
    private val parent by lazy { FrameLayout(activity) }

    private fun click(receiver: Any, index: Int) {
        // Idling after the click lets posted work, such as fragment transactions and activity
        // starts, finish before the assertions.
        ClickDispatchAction(receiver, index).runThrows()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Reading the next started activity removes it from Robolectric's queue, and returns null when
     * nothing was started.
     */
    private fun startedUrl(): String? = shadowOf(activity).nextStartedActivity?.dataString

    @Test
    fun footerGoesIdle() {
        // The footer is marked busy first, so case 0 is what clears it.
        val footer = InternalOnboardingFooterModel().apply { markNextButtonBusy() }
        click(footer, 0)
        assertFalse(footer.isNextButtonBusy)
    }

    @Test
    fun greetingPopupOpensItsUrl() {
        // Case 1 should start an activity whose data is the user's greeting popup URL.
        click(User.from(UserData(greetingPopupUrl = "https://example.org/hi")), 1)
        assertEquals("https://example.org/hi", startedUrl())
    }

    @Test
    fun upgradeOpensOnlyWhenTheResultSaysSo() {
        // A current network is set because the web page for the upgrade is opened within it.
        AppSession.currentNetwork = Network.from(NetworkData(7, "Seven"))
        // Case 3 asks the result first: with false, no WebFragment should be shown; with true, one
        // should be.
        click(MNResult { false }, 3)
        assertFalse(FragmentNavigator.currentFragment is WebFragment)
        click(MNResult { true }, 3)
        assertTrue(FragmentNavigator.currentFragment is WebFragment)
    }

    @Test
    fun fileClickGoesToItsHandlerBeforeDownloading() {
        val model = FileAttachmentModel(FileAttachment("https://example.org/a.pdf", "a.pdf"))
        var clicked = 0
        model.onClick = { clicked++ }
        // Case 7 should call the model's onClick handler.
        click(FileAttachmentComponent(model), 7)
        assertEquals(1, clicked)
    }

    @Test
    fun spacerIsAddedUnderThePlan() {
        val fragment = InternalPlanAboutFragment()
        click(fragment, 14)
        assertTrue(fragment.hasBottomSpacer)
    }

    @Test
    fun collapsibleContainerShowsItsContentWhenExpanded() {
        // toggleExpanded runs before the listener is attached, so the listener hears only the
        // change that case 16 makes.
        val component = CollapsibleContainerComponent(CollapsibleContainerModel("Rules"))
        component.createView(parent)
        component.model.toggleExpanded()
        var heard: Boolean? = null
        component.model.onExpansionChanged = { heard = it }
        click(component, 16)
        assertEquals(true, heard)
        // Visibility 0 is View.VISIBLE, so the expanded content is shown.
        assertEquals(0, component.binding.expandedContainer.visibility)
    }

    @Test
    fun imageBoxHides() {
        val box = ImageBoxComponent(ImageModel())
        box.createView(parent)
        click(box, 17)
        assertEquals(android.view.View.GONE, box.rootView.visibility)
    }

    @Test
    fun imageTapGoesToItsConsumer() {
        val image = ImageComponent(ImageModel())
        var got: Any? = null
        image.consumer = com.syrino.android.app.callbacks.MNConsumer { got = it }
        // Case 18 should pass the image component itself to its consumer.
        click(image, 18)
        assertSame(image, got)
    }

    @Test
    fun editFieldTapIsIgnoredWhileDisabled() {
        val component = LegacyEditComponent(LegacyEditModel())
        component.createView(parent)
        val taps = mutableListOf<Boolean>()
        component.model.clickListener = { taps += it }
        // The first tap, while enabled, should record false; after disabling, the second tap
        // should record nothing, leaving only [false].
        click(component, 19)
        component.model.isEnabled = false
        click(component, 19)
        assertEquals(listOf(false), taps)
    }

    @Test
    fun tallHtmlIsCut() {
        // 400 repetitions make the text far taller than the small truncation height, so case 20
        // should truncate it.
        val composite = TruncatableHtmlComposite(TruncatableHtmlModel("<p>" + "long text ".repeat(400) + "</p>").apply {
            truncationHeightRes = com.syrino.android.R.dimen.mn_gutter_small
        })
        composite.createView(parent)
        composite.component.rootView.minimumHeight = 1000 // a web view lays out no text here
        click(composite, 20)
        // A visible button shows that the content was found too tall and was cut.
        assertTrue(composite.button.model.isVisible)
    }

    @Test
    fun uploadIsNoLongerCanceled() {
        // The sink starts as canceled, so case 21 is what resets the flag.
        val sink = ProgressRequestBody.CountingSink(Buffer(), 1, {}).apply { canceled = true }
        click(sink, 21)
        assertFalse(sink.canceled)
    }

    @Test
    fun answeredCardLeavesItsSet() {
        val set = IndividualProfilePromptContainerComponent(ContainerModel())
        set.createView(parent)
        val card = SmallIndividualPromptCard(activity, PromptData(title = "Bio?"), set)
        // The card is put into its set's container, so case 23 has a parent to remove it from.
        set.binding.container.addView(card)
        click(card, 23)
        assertEquals(0, set.binding.container.childCount)
    }

    @Test
    fun linkClickGoesToItsHandlerAndOpensNothing() {
        val model = ExternalLinkAttachmentModel(LinkAttachment("https://example.org"))
        var clicked = 0
        model.onClick = { clicked++ }
        // With an onClick handler set, case 24 should call it and start no activity.
        click(ExternalLinkAttachmentDefaultComponent(model), 24)
        assertEquals(1, clicked)
        assertNull(startedUrl())
    }

    @Test
    fun linkWithoutHandlerOpens() {
        // Without a handler, case 24 should open the link's own URL.
        click(ExternalLinkAttachmentDefaultComponent(ExternalLinkAttachmentModel(LinkAttachment("https://example.org/x"))), 24)
        assertEquals("https://example.org/x", startedUrl())
    }

    @Test
    fun bioPromptOpensTheBioScreenSavingOnTheServer() {
        // Case 28 should show the bio screen set to save on the server, carrying the prompt's
        // title.
        click(PromptData(title = "Bio"), 28)
        val shown = FragmentNavigator.currentFragment as AddMiniBioFragment
        assertTrue(shown.saveOnServer)
        assertEquals("Bio", shown.prompt!!.title)
    }

    @Test
    fun bioCardOpensTheBioScreenWithItsPrompt() {
        val set = IndividualProfilePromptContainerComponent(ContainerModel())
        // Case 29 should open the same bio screen with the card's prompt.
        click(SmallBioPromptCard(activity, PromptData(title = "About"), set), 29)
        assertEquals("About", (FragmentNavigator.currentFragment as AddMiniBioFragment).prompt!!.title)
    }
}
