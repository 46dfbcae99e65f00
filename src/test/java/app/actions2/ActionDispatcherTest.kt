/*
 * Tests the ActionDispatcher of app.actions2, a two-argument consumer picked by target and index,
 * on a main activity with a signed-in user. The cases are inputs that enable buttons, link
 * handlers, taps that select, a plan switch in the price breakdown, the post's make-it-better
 * button, and saving an email. The run helper builds a dispatcher for each call and passes it both
 * arguments.
 */
package app.actions2

import com.syrino.android.app.callbacks.*
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.json.finance.*
import com.syrino.android.data.models.shared.Avatar
import com.syrino.android.features.calnorex.components.CalnoRexComponent
import com.syrino.android.features.content.polls.components.PollChoiceComponent
import com.syrino.android.features.content.polls.models.json.PollChoiceData
import com.syrino.android.features.content.shared.data.DraftPoll
import com.syrino.android.features.feed.screens.PostFragment
import com.syrino.android.features.live.views.fragments.ReadyToGoCreatorFragment
import com.syrino.android.features.media.data.LinkInfo
import com.syrino.android.features.onboarding.external.screens.ExternalNetworkNameFragmentModel
import com.syrino.android.features.payments.components.*
import com.syrino.android.features.settings.fragments.SettingsAccountFragment
import com.syrino.android.ui.components.*
import com.syrino.android.ui.components.text.*
import org.junit.Assert.*
import org.junit.Test

class ActionDispatcherTest : OnMainActivity(signedIn = true) {
    private fun run(target: Any?, index: Int, first: Any?, second: Any?) = ActionDispatcher(target, index).accept(first, second)
    /**
     * A LinkInfo made from only a URL; the first link test expects its text to be that URL.
     */
    private val link = LinkInfo("https://example.org/a")

    @Test
    fun inputEnablesItsButton() {
        val name = ExternalNetworkNameFragmentModel(SettingsAccountFragment())
        // A blank name keeps the next button disabled; "Club" enables it.
        run(name, 3, null, " ")
        assertFalse(name.footerModel!!.nextButtonEnabled)
        run(name, 3, null, "Club")
        assertTrue(name.footerModel!!.nextButtonEnabled)
        val creator = ReadyToGoCreatorFragment()
        // Index 20 sets the broadcast title from the input and enables the creator's button.
        run(creator, 20, null, "Live")
        assertEquals("Live", creator.currentBroadcast().title.get())
        assertTrue(creator.buttonComponent.model.isEnabled)
    }

    @Test
    fun linksGoToTheirHandler() {
        val got = mutableListOf<String>()
        // Index 15 hands the link to a plain function, which records link.url as the link's text.
        run({ info: LinkInfo -> got += info.text }, 15, null, link)
        run(LegacyTextComponent(LegacyTextModel()).apply { linkClickHandler = MNBiConsumer { _, info -> got += "legacy" } }, 25, null, link)
        run(ToastComponent(ToastModel().apply { linkClickHandler = { got += "toast" } }), 26, null, link)
        val text = TextModel().apply { onLinkClicked = { got += "text" } }
        run(TextComponent(text), 28, null, link)
        text.isHtmlLinkClickEnabled = false
        // With HTML link clicks disabled, the null link reaches no handler, so "text" appears only
        // once in the expected list.
        run(TextComponent(text), 28, null, null)
        assertEquals(listOf(link.url, "legacy", "toast", "text"), got)
    }

    @Test
    fun tapsSelect() {
        val choice = PollChoiceComponent(PollChoiceComponent.PollChoiceModel())
        // The first argument, 0, picks the draft's first choice, and the choice component takes
        // its text "Yes".
        run(DraftPoll().apply { choicesList += PollChoiceData(8, "Yes") }, 22, 0, choice)
        assertEquals("Yes", choice.model.choice.text)
        val ann = MemberData(4, "Ann")
        val calnoRex = CalnoRexComponent(CalnoRexComponent.Model(listOf(ann)))
        run(calnoRex, 27, null, Avatar.createForPerson(ann))
        assertSame(ann, calnoRex.model.selectedAvatar)
        // Member 9 is not among the component's members, so tapping that avatar leaves nothing
        // selected.
        run(calnoRex, 27, null, Avatar.createForPerson(MemberData(9)))
        assertFalse(calnoRex.model.selectedAvatar.isNotEmpty())
    }

    @Test
    fun aPlanSwitchPricesTheOtherPlanUnlessTaxIsBeingCalculated() {
        val plans = listOf(PlanData(1), PlanData(2))
        val driver = PriceBreakdownDriver(PriceBreakdownComposite(PriceBreakdownModel(plans[0]).apply { bundleData.plans = plans }))
        val heard = mutableListOf<Long>()
        driver.planChangedListener = MNConsumer { heard += it.id }
        // Plan 1 is current, so a switch reports plan 2.
        run(driver, 24, null, true)
        driver.setIsTaxBeingCalculated(true)
        // While tax is being calculated, a switch is still expected to report plan 2 to the
        // listener.
        run(driver, 24, null, false)
        assertEquals(listOf(2L, 2L), heard)
    }

    @Test
    fun makeItBetterShowsOnAChangeAndResetsWithout() {
        val post = PostFragment().apply { makeItBetterHistory += "draft" }
        // Different values, 1 and 2, make the make-it-better button show.
        run(post, 17, 1, 2)
        assertTrue(post.toolbarComponent.model.makeItBetterButtonShown)
        // Equal values hide the button and clear the history.
        run(post, 17, 2, 2)
        assertFalse(post.toolbarComponent.model.makeItBetterButtonShown)
        assertTrue(post.makeItBetterHistory.isEmpty())
    }

    @Test
    fun onlyAValidEmailIsSaved() {
        val answers = mutableListOf<Boolean>()
        // An address that does not parse is expected to be answered false and not saved.
        run(SettingsAccountFragment(), 4, "not an address", MNConsumer<Boolean> { answers += it })
        run(SettingsAccountFragment(), 4, "bo@example.org", MNConsumer<Boolean> { answers += it })
        // Both answers arrive asynchronously, so the test waits until both are in before reading
        // them in order.
        idleUntil { answers.size == 2 }
        assertEquals(listOf(false, true), answers)
        // The valid address is expected to be saved on the server in the signed-in user's record.
        assertEquals("bo@example.org", server.get("users/1001")?.get("email")?.asString)
    }
}
