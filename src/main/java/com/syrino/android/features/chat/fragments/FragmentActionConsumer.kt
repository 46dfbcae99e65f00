/*
 * Acts as a consumer for many unrelated callbacks across chat, comments, spaces, GIF picking and
 * list editing. A caller builds one with a code from the companion and hands it over. acceptThrows
 * later receives the result as data and acts on it using the input, component and action captured
 * at construction. The consumer keeps no state of its own between calls, so each delivery simply
 * reruns its one branch. Codes not listed in the when, including REPLIES_FETCHED, run the final
 * reply-adding branch.
 */
package com.syrino.android.features.chat.fragments

import com.syrino.android.R
import androidx.recyclerview.widget.LinearLayoutManager

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.models.dimensions.MNDimen
import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.json.CommentData
import com.syrino.android.data.json.ListData
import com.syrino.android.extensions.empty
import com.syrino.android.features.carousel.adapters.DiscoveryCardAdapter
import com.syrino.android.features.carousel.data.DiscoveryEmpty
import com.syrino.android.features.content.gifs.screens.GifPickerPopup
import com.syrino.android.features.content.shared.data.DraftRepository
import com.syrino.android.features.content.shared.data.PostDetail
import com.syrino.android.features.detail.comments.components.CommentComponent
import com.syrino.android.features.detail.comments.components.CommentModel
import com.syrino.android.features.feed.screens.PostDetailFragment
import com.syrino.android.features.media.data.ExternalFileInfo
import com.syrino.android.ui.components.ContainerComponent
import com.syrino.android.ui.components.GifPickerItemComponent
import com.syrino.android.ui.components.GifPickerItemModel
import com.syrino.android.ui.components.LegacyButtonModel
import com.syrino.android.ui.components.ListCreatorContainerComponent
import com.syrino.android.ui.components.ListCreatorContainerModel
import com.syrino.android.ui.components.containers.HorizontalSplitContainerComponent
import com.syrino.android.ui.components.recycler.RecyclerComponent
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.fragments.BaseAboutFragment

import java.io.Serializable

import kotlin.jvm.internal.Ref

import timber.log.Timber

import cheers.CheerCallback
import delays.DelayedRecyclerAction
import errors.GifUploadErrorHandler
import uploads.AssetUploadCallback

/**
 * A single consumer serves several callbacks. The code picks the branch and fixes the
 * expected types of input, component and action. A mismatched type throws ClassCastException.
 */
class FragmentActionConsumer(val input: Any?,
                             val component: Any?,
                             val code: Int,
                             val action: Any?) : MNConsumer<Any?>, Serializable
{
    override fun acceptThrows(data: Any?)
    {
        when (code)
        {
            CONVERSATION_STARTER ->
            {
                // For a conversation starter, the button now reads try_another, the fetched text
                // replaces the composer draft, and the action runs last.
                val buttonModel = input as ButtonModel
                buttonModel.buttonText = MNString.fromStringRes(R.string.try_another)
                buttonModel.markDirty()
                val composerModel = (component as LegacyBaseConversationDetailFragment).composer.model
                composerModel.draft.updateContent(data as String)
                composerModel.markDirty()
                (action as MNAction).run()
            }
            CHEER_CLICK ->
            {
                Timber.d("Comment [${(input as CommentModel).comment.id}] Cheer Icon Clicked")
                // The first cast to CommentModel smart-casts input here; the CommentComponent in
                // action is handed to CheerCallback with code 1.
                input.comment.toggleCheer(component as PostDetailFragment, CheerCallback(action as CommentComponent, 1))
            }
            // For a space request, the button returns to idle and the pending invite flag is set
            // only when the space is a FlexSpace. A null or other kind of space skips that step,
            // but the fragment is still refreshed.
            SPACE_REQUEST ->
            {
                (input as LegacyButtonModel).markIdle()
                ((component as OwnableSpace?) as? FlexSpace)?.setHasPendingInviteRequest(true)
                (action as BaseAboutFragment).refresh()
            }
            RECOMMENDATIONS ->
            {
                val list = data as ListData<*>
                // Recommendations become a horizontal carousel only when the list is non-empty and
                // the fragment's space is an OwnableSpace; every other case falls through to
                // hiding the section held in action.
                if (list.isNotEmpty())
                {
                    val fragment = input as BaseAboutFragment
                    if (fragment.space is OwnableSpace)
                    {
                        // The adapter is built from the space looked up again by id, then given
                        // the fragment, the items and a DiscoveryEmpty model.
                        val adapter = DiscoveryCardAdapter(OwnableSpace.get(fragment.space.id))
                        adapter.updateFragment(fragment)
                        val items = list.items
                        val empty = DiscoveryEmpty()
                        adapter.updateModels(empty, items)
                        adapter.setSideMarginsRes(R.dimen.spacing_lg)
                        val manager = LinearLayoutManager(fragment.viewContext, LinearLayoutManager.HORIZONTAL, false)
                        val recycler = component as RecyclerComponent
                        recycler.withTopMarginRes(R.dimen.section_vertical_margin).withBottomMarginRes(R.dimen.section_vertical_margin)
                        val recyclerModel = recycler.model
                        recyclerModel.height = MNDimen.fromDimensionRes(R.dimen.discovery_card_height)
                        recyclerModel.adapter = adapter
                        recyclerModel.layoutManager = manager
                        recycler.renderAndPopulate()
                        // The return skips the hide step below; the DelayedRecyclerAction with
                        // code 2 runs 500 ms after rendering.
                        fragment.runWithDelay(DelayedRecyclerAction(recycler, 2), 500L)
                        return
                    }
                }
                // Nothing to recommend, hide the section
                (action as ContainerComponent).model.gone()
            }
            GIF_PICKED ->
            {
                val popup: GifPickerPopup = input as GifPickerPopup
                // gifInFlight lets only one pick through at a time: it is set before the upload
                // starts, so further taps on any item are ignored while it stays true.
                if (!popup.gifInFlight)
                {
                    val itemModel: GifPickerItemModel = component as GifPickerItemModel
                    itemModel.markBusy(true)
                    popup.gifInFlight = true
                    val tag: String = popup.getArgumentSafe("draft_repo_key", String.empty())
                    // The draft is found by the key stored under draft_repo_key in the popup's
                    // arguments. The picked GIF becomes its pendingAsset before uploadAsset, which
                    // gets an AssetUploadCallback with code 7 and a GifUploadErrorHandler with
                    // code 2.
                    val draft = DraftRepository.get(tag)
                    if (draft != null)
                    {
                        draft.pendingAsset = ExternalFileInfo.create("image/gif", itemModel.originalUrl, "gif_picker")
                        draft.uploadAsset(popup, AssetUploadCallback(7, draft, popup, action as GifPickerItemComponent, itemModel), GifUploadErrorHandler(popup, 2))
                    }
                    else
                    {
                        Timber.e("selected gif with no associated draft to attach it to")
                    }
                }
            }
            REMOVE_ROW ->
            {
                val container = input as ListCreatorContainerModel
                with((component as ListCreatorContainerComponent<*>))
                {
                    // A row may be removed only when there is no minimum or the row count is above
                    // it: with a minimum of 2, a third row can be removed but the second cannot.
                    if (!container.hasMinSize() || this.rowCount() > container.getMinSize())
                    {
                        val splitContainer = action as HorizontalSplitContainerComponent
                        removeComponent(splitContainer)
                        splitContainer.leftComponent?.let { container.signalComponentRemoved(it) }
                        // Once the minimum is reached, the remaining rows can no longer be removed
                        if (container.hasMinSize() && rowCount() == container.getMinSize())
                        {
                            // After such a removal the count may equal the minimum, in which case
                            // the right-hand component of each of the first minimum rows is
                            // hidden; with a minimum of 2 and two rows left, both lose it.
                            this.components.take(container.getMinSize()).forEach { (it as? HorizontalSplitContainerComponent)?.rightComponent?.model?.toggleGone(true) }
                        }
                        // The add button is enabled after every removal, whether or not the
                        // minimum was reached.
                        addButton.model.markEnabled()
                    }
                }
            }
            BUSY_RELEASED ->
            {
                val model = (input as BaseComponent<*, *>).model
                // The handler arrives boxed in a Ref.ObjectRef; an empty box throws the same
                // exception an unset lateinit property would.
                val handler = (component as Ref.ObjectRef<*>).element
                    ?: throw UninitializedPropertyAccessException("lateinit property handler has not been initialized")
                // The handler is detached before action runs, so later busy changes on this model
                // no longer reach it.
                @Suppress("UNCHECKED_CAST")
                model.removeOnBusyHandler(handler as MNConsumer<Boolean>)
                (action as Function0<*>).invoke()
            }
            else ->
            {
                // For a reply fetch, the replies are attached to the post detail under the
                // replyToId of the CommentData in component. action may be null, as both the
                // nullable cast and safeInvoke allow.
                val replyList = data as ListData<*>
                Timber.d("Fetched ${replyList.size()} child comments")
                val replyToId = (component as CommentData).replyToId
                (input as PostDetail).addReplies(replyToId, replyList)
                MNCallback.safeInvoke(action as MNAction?)
            }
        }
    }

    companion object
    {
        const val CONVERSATION_STARTER: Int = 0
        const val CHEER_CLICK: Int = 1
        const val SPACE_REQUEST: Int = 2
        const val RECOMMENDATIONS: Int = 3
        const val GIF_PICKED: Int = 4
        const val REMOVE_ROW: Int = 5
        const val BUSY_RELEASED: Int = 6
        // REPLIES_FETCHED has no branch of its own; it is handled by the else case.
        const val REPLIES_FETCHED: Int = 7
    }
}
