/*
 * Exercises FragmentActionConsumer, which is built from an input, a component, a code from its
 * companion and an action object, and then accepts one piece of data. What each of the four slots
 * holds changes with the code: the action may be an MNAction, a component, a fragment, a Ref or a
 * lambda. Each test wires one code with its matching objects and checks the effect. These include
 * the composer draft, a server toggle, an invite state, a recycler adapter, a draft asset, row
 * buttons, a busy handler and a reply tree.
 */
package com.syrino.android.features.chat.fragments

import android.os.Bundle
import android.widget.FrameLayout
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.models.spaces.FlexSpaceImpl
import com.syrino.android.app.models.spaces.LiveSpaceImpl
import com.syrino.android.app.models.spaces.Spaces
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.CommentData
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.PostData
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.data.json.space.SpaceData
import com.syrino.android.features.about.screens.AboutFlexSpaceFragment
import com.syrino.android.features.carousel.adapters.DiscoveryCardAdapter
import com.syrino.android.features.chat.fragments.FragmentActionConsumer.Companion as C
import com.syrino.android.features.content.gifs.screens.GifPickerPopup
import com.syrino.android.features.content.shared.data.Comment
import com.syrino.android.features.content.shared.data.DraftQuickPost
import com.syrino.android.features.content.shared.data.DraftRepository
import com.syrino.android.features.content.shared.data.PostDetail
import com.syrino.android.features.detail.comments.components.CommentComponent
import com.syrino.android.features.detail.comments.components.CommentModel
import com.syrino.android.features.detail.data.CommentItem
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.features.feed.screens.PostDetailFragment
import com.syrino.android.features.live.views.fragments.LiveBroadcastFragment
import com.syrino.android.ui.components.*
import com.syrino.android.ui.components.containers.HorizontalSplitContainerComponent
import com.syrino.android.ui.components.recycler.RecyclerComponent
import com.syrino.android.ui.components.recycler.RecyclerModel
import org.junit.Assert.*
import org.junit.Test
import kotlin.jvm.internal.Ref

class FragmentActionConsumerTest : OnMainActivity(signedIn = true) {
    private var ran = false
    private val action = MNAction { ran = true }

    /**
     * The consumer is rebuilt for each call, so nothing carries between calls except the objects
     * passed in.
     */
    private fun consume(input: Any?, component: Any?, code: Int, action: Any?, data: Any?) =
        FragmentActionConsumer(input, component, code, action).accept(data)

    @Test
    fun starterGoesIntoTheComposerDraft() {
        val fragment = LiveBroadcastFragment.create(LiveSpaceImpl(SpaceData(id = 2)), false)
        // The fragment goes in the component slot and the starter text arrives as data; the
        // MNAction must run as well.
        consume(ButtonModel(), fragment, C.CONVERSATION_STARTER, action, "Hi there")
        assertEquals("Hi there", fragment.composer.model.draft.text)
        assertTrue(ran)
    }

    @Test
    fun cheerIsToggledOnTheServer() {
        server.put("comments/3", """{"id": 3}""")
        val model = CommentModel(Comment(CommentData(id = 3)))
        // The comment must exist on the server. idleUntil waits for isCheered to turn true after
        // the request.
        consume(model, PostDetailFragment(), C.CHEER_CLICK, CommentComponent(model), null)
        assertTrue(idleUntil { model.comment.data.isCheered })
    }

    @Test
    fun spaceRequestMarksTheInviteRequestPending() {
        val space = FlexSpaceImpl(SpaceData(id = 12))
        // Marked busy first, so the assertion shows that the consumer releases it.
        val button = LegacyButtonModel().also { it.markBusy() }
        consume(button, space, C.SPACE_REQUEST, AboutFlexSpaceFragment.create(space), null)
        assertFalse(button.isBusy)
        assertTrue(space.hasPendingInvite())
    }

    @Test
    fun recommendationsFillTheRecyclerOrHideTheSection() {
        val space = Spaces.cache(FlexSpaceImpl(SpaceData(id = 13)))
        val recycler = RecyclerComponent(RecyclerModel()).also { it.createView(FrameLayout(activity)) }
        val section = ContainerComponent(ContainerModel())
        // One bundle becomes one adapter item, while the empty ListData on the second call hides
        // the section instead.
        val list = ListData<Any?>(mutableListOf(BundleData()))
        consume(AboutFlexSpaceFragment.create(space), recycler, C.RECOMMENDATIONS, section, list)
        assertEquals(1, (recycler.model.adapter as DiscoveryCardAdapter).itemCount)
        consume(AboutFlexSpaceFragment.create(space), recycler, C.RECOMMENDATIONS, section, ListData<Any?>())
        assertFalse(section.model.isVisible)
    }

    @Test
    fun pickedGifIsUploadedToTheDraft() {
        val draft = DraftQuickPost().also { DraftRepository.put("d1", it) }
        // The key d1 ties the popup to the draft stored in DraftRepository above.
        val popup = GifPickerPopup().apply { arguments = Bundle().apply { putString("draft_repo_key", "d1") } }
        val item = GifPickerItemModel("small.gif", "https://gifs.example/a.gif")
        consume(popup, item, C.GIF_PICKED, GifPickerItemComponent(item), null)
        // Right after the call, the popup and the item are busy while the upload is in flight.
        // Both flags are cleared once the asset is set.
        assertTrue(popup.gifInFlight && item.isBusy)
        idleUntil { draft.asset != null }
        assertEquals("https://gifs.example/a.gif", draft.asset!!.assetUrl)
        assertFalse(popup.gifInFlight || item.isBusy)
    }

    @Test
    fun removingDownToTheMinimumHidesTheRemoveButtons() {
        // Per the test name, 2 is the minimum. After three rows and one removal, two rows remain
        // and their remove buttons are hidden.
        val model = ListCreatorContainerModel(2)
        val list = ListCreatorContainerComponent(model) { ContainerComponent(ContainerModel()) }
        repeat(3) { list.addRow(false) }
        // Disabled first, so the assertion shows that removing a row enables it again.
        list.addButton.model.markDisabled()
        consume(model, list, C.REMOVE_ROW, list.components[0], null)
        assertTrue(list.components.take(2).all { !(it as HorizontalSplitContainerComponent).rightComponent!!.model.isVisible })
        assertTrue(list.addButton.model.isEnabled)
    }

    @Test
    fun busyReleaseDetachesTheHandlerThenRuns() {
        val model = ButtonModel()
        var heard = false
        // The handler sits in a Ref, so the consumer can reach the very handler registered on the
        // model and detach it.
        val handler = Ref.ObjectRef<MNConsumer<Boolean>>().also { it.element = MNConsumer { heard = true } }
        model.addOnBusyHandler(handler.element)
        consume(com.syrino.android.app.component.button.ButtonComponent(model), handler, C.BUSY_RELEASED, { ran = true }, null)
        // ran is set by the lambda passed in the action slot. heard stays false because the
        // handler is removed before markBusy.
        model.markBusy()
        assertTrue(ran)
        assertFalse(heard)
    }

    @Test
    fun fetchedRepliesGoUnderTheirComment() {
        val detail = PostDetail(PostCard(PostData(id = 1)))
        detail.itemTree += CommentItem(Comment(CommentData(id = 4)))
        // Reply 5 names comment 4 as its parent, so it must land as the only child of the first
        // tree item.
        val replies = ListData<Any?>(mutableListOf(CommentData(id = 5, replyToId = 4)))
        // The component slot's CommentData carries only replyToId 4.
        consume(detail, CommentData(replyToId = 4), C.REPLIES_FETCHED, action, replies)
        assertEquals(5L, (detail.itemTree[0] as CommentItem).children.single().id)
        assertTrue(ran)
    }
}
