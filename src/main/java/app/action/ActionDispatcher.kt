/*
 * Bundles a target object with an integer code so that one UI action can be stored and run later
 * as a Serializable MNAction. runThrows switches on the code, casts target to the type that code
 * expects and performs a single action, so the code and the target's type must be chosen together
 * when the dispatcher is built. The link-attachment codes share one shape: defer to the model's
 * click handler if one is set, otherwise send a read event and open the link's URL. Codes outside
 * 0 to 28 fall through to RunnableTask.
 */
package app.action

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.managers.AppConfig
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.utils.IntercomUtil
import com.syrino.android.app.utils.RemoteAsset
import com.syrino.android.data.json.EventPassData
import com.syrino.android.data.models.Tag
import com.syrino.android.data.models.User
import com.syrino.android.data.models.VideoSource
import com.syrino.android.data.models.VideoStatus
import com.syrino.android.features.content.posts.moving.fragments.MovePostFragmentModel
import com.syrino.android.features.content.shared.data.DraftComment
import com.syrino.android.features.content.shared.data.DraftQuickPost
import com.syrino.android.features.feed.cards.prompt.profile.introduction.LargeIntroPromptCard
import com.syrino.android.features.feed.cards.prompt.profile.introduction.SmallIntroPromptCard
import com.syrino.android.features.feed.cards.prompt.profile.notification.LargeNotificationPromptCard
import com.syrino.android.features.feed.cards.prompt.profile.notification.SmallNotificationPromptCard
import com.syrino.android.features.feed.cards.prompt.profile.segment.LargeSegmentPromptCard
import com.syrino.android.features.feed.components.articles.ArticleComposite
import com.syrino.android.features.live.context.LiveBroadcastActivity
import com.syrino.android.features.media.attachments.link.plan.PlanLinkAttachmentDefaultComponent
import com.syrino.android.features.media.attachments.link.plan.PlanLinkAttachmentSmallComponent
import com.syrino.android.features.media.attachments.link.poll.PollLinkAttachmentDefaultComponent
import com.syrino.android.features.media.attachments.link.poll.PollLinkAttachmentSmallComponent
import com.syrino.android.features.media.attachments.link.space.SpaceLinkAttachmentDefaultComponent
import com.syrino.android.features.media.attachments.link.space.SpaceLinkAttachmentSmallComponent
import com.syrino.android.features.media.attachments.video.VideoAttachmentModel
import com.syrino.android.features.media.video.VideoManager
import com.syrino.android.features.profile.models.SupplementalDataState
import com.syrino.android.features.profile.models.YourProfileFragmentModel
import com.syrino.android.features.profile.models.preview.ProfilePreviewDialogModel
import com.syrino.android.features.profile.screens.AddIntroFragment
import com.syrino.android.features.profile.screens.ProfileEditFragment
import com.syrino.android.features.profile.viewmodels.ProfileFragmentModel
import com.syrino.android.models.configs.SharedPrefsConfig
import com.syrino.android.models.utils.SharedPrefUtil
import com.syrino.android.models.utils.UrlUtil
import com.syrino.android.presenters.utils.JsonConverter
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.dialogs.LoadingDialog
import app.deeplink.CallbackRunnable
import events.NavigationStep
import intercom.RegisterCallback
import actionbar.ThunkAction
import callbacks.VoidFunction
import coursework.RunnableTask
import tasks.PendingTask
import ui.bindings.DeferredViewAction
import timber.log.Timber
import java.io.Serializable

// Runs one of several UI actions against [target], selected by [action]
class ActionDispatcher(
    val target: Any,
    val action: Int
) : MNAction, Serializable {
    /**
     * Nothing is returned; every branch acts on the target or on app-wide helpers. A target whose
     * type doesn't match its code fails with ClassCastException at the first cast.
     */
    override fun runThrows() {
        // For example, ActionDispatcher(card, 9) calls goToTransitionState on a
        // LargeNotificationPromptCard, while code 99 reaches the else branch and requires a
        // RunnableTask.
        when(action) {
            0 -> {
                // A registered click handler replaces the default entirely; the read event and URL
                // handling run only when no handler is set.
                if ((target as PlanLinkAttachmentDefaultComponent).model.hasClickHandler()) {
                    (target as PlanLinkAttachmentDefaultComponent).model.signalClick()
                } else {
                    (target as PlanLinkAttachmentDefaultComponent).model.planLinkAttachment.sendReadEventForEmbeddedLink()
                    UrlUtil.handleUrl((target as PlanLinkAttachmentDefaultComponent).model.planLinkAttachment.url)
                }
            }
            // Same flow as code 0, for the small plan link component.
            1 -> {
                if ((target as PlanLinkAttachmentSmallComponent).model.hasClickHandler()) {
                    (target as PlanLinkAttachmentSmallComponent).model.signalClick()
                } else {
                    (target as PlanLinkAttachmentSmallComponent).model.planLinkAttachment.sendReadEventForEmbeddedLink()
                    UrlUtil.handleUrl((target as PlanLinkAttachmentSmallComponent).model.planLinkAttachment.url)
                }
            }
            // Codes 2 and 3 differ only in card size, and each run builds a new AddIntroFragment
            // instance.
            2 -> { (target as LargeIntroPromptCard).launchPromptFragment(AddIntroFragment()) }
            3 -> { (target as SmallIntroPromptCard).launchPromptFragment(AddIntroFragment()) }
            4 -> {
                if ((target as PollLinkAttachmentDefaultComponent).model.hasClickHandler()) {
                    (target as PollLinkAttachmentDefaultComponent).model.signalClick()
                } else {
                    (target as PollLinkAttachmentDefaultComponent).model.pollLinkAttachment.sendReadEventForEmbeddedLink()
                    UrlUtil.handleUrl((target as PollLinkAttachmentDefaultComponent).model.pollLinkAttachment.url)
                }
            }
            5 -> {
                if ((target as PollLinkAttachmentSmallComponent).model.hasClickHandler()) {
                    (target as PollLinkAttachmentSmallComponent).model.signalClick()
                } else {
                    (target as PollLinkAttachmentSmallComponent).model.pollLinkAttachment.sendReadEventForEmbeddedLink()
                    UrlUtil.handleUrl((target as PollLinkAttachmentSmallComponent).model.pollLinkAttachment.url)
                }
            }
            // The target is a Tag; its id looks up the OwnableSpace passed to the caster broadcast
            // screen.
            6 -> { LiveBroadcastActivity.startForCaster(OwnableSpace.get((target as Tag).id)) }
            7 -> {
                if ((target as SpaceLinkAttachmentDefaultComponent).model.hasClickHandler()) {
                    (target as SpaceLinkAttachmentDefaultComponent).model.signalClick()
                } else {
                    (target as SpaceLinkAttachmentDefaultComponent).model.spaceLinkAttachment.sendReadEventForEmbeddedLink()
                    UrlUtil.handleUrl((target as SpaceLinkAttachmentDefaultComponent).model.spaceLinkAttachment.url)
                }
            }
            8 -> {
                if ((target as SpaceLinkAttachmentSmallComponent).model.hasClickHandler()) {
                    (target as SpaceLinkAttachmentSmallComponent).model.signalClick()
                } else {
                    (target as SpaceLinkAttachmentSmallComponent).model.spaceLinkAttachment.sendReadEventForEmbeddedLink()
                    UrlUtil.handleUrl((target as SpaceLinkAttachmentSmallComponent).model.spaceLinkAttachment.url)
                }
            }
            // Codes 9 and 10 differ only in card size.
            9 -> { (target as LargeNotificationPromptCard).goToTransitionState() }
            10 -> { (target as SmallNotificationPromptCard).goToTransitionState() }
            // The removal callback is nullable, so this code does nothing when onRemoveAttachment
            // is null.
            11 -> { (target as VideoAttachmentModel).onRemoveAttachment?.run()}
            // Codes 12, 17 and 24 do the same thing for three different models: set supplemental
            // data to Success.
            12 -> { (target as YourProfileFragmentModel).supplementalDataState = SupplementalDataState.Success }
            13 -> {
                // Register with Intercom first, else open its messenger or fall back to the report link
                if (!User.current().usedIntercom) {
                    // The dark loading dialog appears before registration starts.
                    LoadingDialog.showDark()
                    // Here the target must be a SubscriptionHandler; it is wrapped in a
                    // DeferredViewAction with code 20, and RegisterCallback gets 13, the same code
                    // as this branch.
                    IntercomUtil.registerUser(
                        true,
                        DeferredViewAction(
                            (target as SubscriptionHandler),
                            20
                        ),
                        RegisterCallback(13)
                    )
                } else if (IntercomUtil.isLoaded) {
                    // Reached only when the current user has already used Intercom and the client
                    // is loaded.
                    IntercomUtil.client.present()
                } else {
                    // Fallback when the user has used Intercom but the client isn't loaded.
                    UrlUtil.handleUrl(AppConfig.getReportProblemLink())
                }
            }
            // The target is EventPassData; its external link goes to AppUtil.launchBrowser rather
            // than through UrlUtil.
            14 -> { AppUtil.launchBrowser((target as EventPassData).externalEventLink) }
            // Empties the move-post model's item list in place.
            15 -> { (target as MovePostFragmentModel).items.clear() }
            16 -> {
                (target as LargeSegmentPromptCard).completeSuggestedMembersModel.clear()
                // The suggested-members model is cleared before the profile edit screen is shown.
                ProfileEditFragment.create().show()
            }
            17 -> { (target as ProfilePreviewDialogModel).supplementalDataState = SupplementalDataState.Success }
            18 -> {
                // Cast once into a local because the source is needed twice: for the URL lookup
                // and for building the intent.
                val source = target as VideoSource
                AppUtil.startActivity(
                    VideoManager.getVideoUrlIntent(source, VideoManager.getVideoUrl(source))
                )
            }
            // Codes 19, 20, 21, 23 and 27 run the target as the callable type their cast names.
            19 -> {
                (target as NavigationStep).run()
            }
            20 -> {
                (target as CallbackRunnable).run()
            }
            21 -> {
                (target as ThunkAction).invoke()
            }
            // The target is a VideoStatus, marked complete.
            22 -> {
                (target as VideoStatus).markComplete()
            }
            23 -> {
                (target as VoidFunction).invoke()
            }
            24 -> {
                (target as ProfileFragmentModel).supplementalDataState = SupplementalDataState.Success
            }
            25 -> {
                Timber.d("Pending Asset Uploaded!")
                // Preloads the image at the asset URL returned by the DraftComment's newAsset().
                RemoteAsset.preloadImage((target as DraftComment).newAsset().assetUrl)
            }
            26 -> {
                val draft: DraftQuickPost = target as DraftQuickPost
                // The preference key comes from SharedPrefsConfig and depends on whether the draft
                // has any items.
                val key = SharedPrefsConfig.getDraftPostKey(draft.items.isNotEmpty())
                val serializedDraft = JsonConverter.serializeDraftQuickPost(draft)

                // The draft is stored as its JSON string from JsonConverter.
                SharedPrefUtil.putString(key, serializedDraft)
            }
            27 -> {
                (target as PendingTask).run()
            }
            // onWebViewWindowLoaded is nullable; when it is null, nothing runs.
            28 -> {
                (target as ArticleComposite).model.onWebViewWindowLoaded?.run()
            }
            else -> {
                (target as RunnableTask).run()
            }
        }
    }
}
