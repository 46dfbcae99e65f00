/*
 * Checks SwitchedFunction0, which gives a value from a target according to a case number.
 * Depending on the case, it reads a fragment argument or an image request, decodes an image, runs
 * a callback, clears a transition view, returns a view populator, or returns a component's view
 * binding. Helpers attach serializable fragment arguments under fixed keys and build small PNG
 * byte streams for the decoder cases.
 */
package app.ui.dispatch

import com.syrino.android.features.content.composer.component.ComposerComponent
import com.syrino.android.features.content.composer.component.ComposerComponentModel
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import coil.compose.AsyncImagePainter
import coil.decode.*
import coil.request.ImageRequest
import coil.request.Options
import com.syrino.android.app.analytics.AnalyticsContext
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.data.json.FeedData
import com.syrino.android.features.content.gifs.screens.GifPickerPopup
import com.syrino.android.features.content.polls.components.PollChoiceComponent
import com.syrino.android.features.feed.cards.prompt.faceexplorer.*
import com.syrino.android.features.feed.cards.prompt.profile.base.large.LargeIndividualPromptCard
import com.syrino.android.features.feed.cards.prompt.profile.base.large.complete.LargeCompletePromptView
import com.syrino.android.features.feed.cards.prompt.profile.base.large.transition.LargeTransitionPromptView
import com.syrino.android.features.live.models.LiveBroadcast
import com.syrino.android.features.live.views.fragments.*
import com.syrino.android.features.media.attachments.file.*
import com.syrino.android.features.media.attachments.image.ImageAttachmentComponent
import com.syrino.android.features.media.attachments.link.LinkAttachment
import com.syrino.android.features.media.attachments.link.collection.*
import com.syrino.android.features.media.attachments.link.event.*
import com.syrino.android.features.onboarding.internal.screens.user.membershipstatus.components.InternalMembershipStatusStepComponent
import com.syrino.android.features.payments.components.BundleCardComponent
import com.syrino.android.features.payments.screens.ExpiredSubscriptionPopup
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.ui.components.*
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.overlays.tips.TipWithButton
import com.syrino.android.ui.populators.ProgressButtonViewPopulator
import java.io.ByteArrayOutputStream
import java.io.File
import okio.Buffer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SwitchedFunction0Test {
    private val context = RuntimeEnvironment.getApplication()

    private fun call(target: Any?, case: Int) = SwitchedFunction0(target, case).invoke()
    /**
     * Replaces the fragment's arguments with a Bundle that holds only this one key.
     */
    private fun <T : Fragment> with(fragment: T, key: String, value: java.io.Serializable) = fragment.apply { arguments = Bundle().apply { putSerializable(key, value) } }
    /**
     * Encodes a 4 by 2 bitmap as PNG, small but valid for both decoders.
     */
    private fun png() = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    private fun source(bytes: ByteArray) = ImageSource(Buffer().write(bytes), context)

    @Test
    fun argumentsAndTheRequestAreRead() {
        val request = ImageRequest(context, "https://example.org/a.png")
        // Case 0 should give back the exact request the painter was built from.
        assertSame(request, call(AsyncImagePainter(request), 0))
        val broadcast = LiveBroadcast()
        assertSame(broadcast, call(with(LiveBroadcastSettingsFragment(), "live_broadcast", broadcast), 2))
        assertSame(broadcast, call(with(LiveSpaceParticipantsFragment(), "live_broadcast", broadcast), 3))
        assertEquals(true, call(with(TipWithButton(), "tip_arrow_facing_up", true), 8))
        val analytics = AnalyticsContext()
        assertSame(analytics, call(with(GifPickerPopup(), "analytics_context", analytics), 14))
        // Without arguments, the popup's space should fall back to FlexSpace.EMPTY; this check
        // does not go through call.
        assertSame(FlexSpace.EMPTY, ExpiredSubscriptionPopup().space)
        val file = File("a")
        // Case 6 should give back the same File it was given.
        assertSame(file, call(file, 6))
    }

    @Test
    fun aStillImageIsDecodedAndABadGifFails() {
        // Case 4 decodes the PNG into a BitmapDrawable.
        val result = call(BitmapFactoryDecoder(source(png()), Options(context)), 4) as DecodeResult
        assertTrue(result.drawable is BitmapDrawable)
        // Case 5 hands PNG bytes to the GIF decoder, which should fail with IllegalStateException
        // rather than return a result.
        assertThrows(IllegalStateException::class.java) { call(GifDecoder(source(png()), Options(context)), 5) }
    }

    @Test
    fun callbacksRunAndTheTransitionClears() {
        var ran = 0
        call(MNAction { ran++ }, 9)
        call(callbacks.RunnableCallback { ran++ }, 19)
        // Cases 9 and 19 should each run their callback once, so ran reaches 2.
        assertEquals(2, ran)
        // The transition view is the card's only child, so a child count of 0 shows that case 20
        // removed it.
        val card = LargeIndividualPromptCard(context).apply { transitionView = LargeTransitionPromptView(context).also { addView(it) } }
        call(card, 20)
        assertEquals(0, card.childCount)
    }

    @Test
    fun promptViewsGiveTheirPopulators() {
        val complete = LargeCompletePromptView(context)
        // Cases 12 and 18 should return populators bound to a specific view from each prompt
        // view's binding.
        assertSame(complete.binding.builderCompleteImageView.root, (call(complete, 12) as ProgressButtonViewPopulator).view)
        val transition = LargeTransitionPromptView(context)
        assertSame(transition.binding.root, (call(transition, 18) as ProgressButtonViewPopulator).view)
    }

    @Test
    fun componentsGiveTheBindingOfTheirView() {
        val link = LinkAttachment("https://example.org")
        // Maps each case number to a component whose binding that case should return.
        val components = mapOf<Int, BaseComponent<*, *>>(
            1 to FaceExplorerComponent(FaceExplorerModel(FaceExplorerCard(FeedData()))),
            7 to InternalMembershipStatusStepComponent(),
            10 to ComposerComponent(ComposerComponentModel()),
            11 to FileAttachmentComponent(FileAttachmentModel(FileAttachment("https://example.org/a", "a"))),
            13 to ImageAttachmentComponent(),
            15 to CollectionLinkAttachmentComponent(CollectionLinkAttachmentModel(link)),
            16 to BundleCardComponent(),
            17 to PollChoiceComponent(PollChoiceComponent.PollChoiceModel()),
            21 to EventLinkAttachmentDefaultComponent(EventLinkAttachmentModel(link)),
            22 to EventLinkAttachmentSmallComponent(EventLinkAttachmentModel(link)),
            24 to BadgeListComponent(),
            25 to BadgeWithCountComponent(),
            26 to BulletTextComponent(),
            27 to ChatToastComponent(),
            28 to CheckBoxComponent(CheckBoxModel()),
            29 to CollapsibleContainerComponent(CollapsibleContainerModel("More")),
        )
        for ((case, component) in components) {
            // The view must be created first; until then the component has no root view to compare
            // against.
            component.createView(FrameLayout(context))
            // The message names the case, so a failure shows which entry in the map broke.
            assertSame("case $case", component.rootView, (call(component, case) as ViewBinding).root)
        }
    }
}
