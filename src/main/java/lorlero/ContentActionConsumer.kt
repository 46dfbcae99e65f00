/*
 * Acts as one MNConsumer for many unrelated callbacks. kind picks the branch that acceptThrows
 * runs, and first and second carry the values captured when the consumer was built. Each branch
 * casts first, second and the received argument to the types it expects, so a consumer must be
 * built with values that match its kind, and a mismatch throws at the cast. Branches update draft
 * uploads, poll and comment data, course and quiz navigation, event attendees and RSVP buttons, or
 * the error state of a table of contents. Any kind outside 0 to 15 falls to the error branch.
 */
package lorlero

import actions.ActionCallback
import buttons.ProgressButtonCallback
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.features.api.Course
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.deeplink.DeepLinkManager
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.AssetData
import com.syrino.android.data.json.CourseContentTinyData
import com.syrino.android.data.json.EmbeddedLinkData
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.json.MorePostsData
import com.syrino.android.data.json.PostData
import com.syrino.android.data.json.VideoAssetData
import com.syrino.android.data.models.Event
import com.syrino.android.data.models.generic.SimpleIndexablePageableModel
import com.syrino.android.data.models.shared.Avatar
import com.syrino.android.features.content.shared.data.BaseDraft
import com.syrino.android.features.content.shared.data.DraftPoll
import com.syrino.android.features.content.shared.data.PostDetail
import com.syrino.android.features.course.components.TableOfContentsComposite
import com.syrino.android.features.course.components.TableOfContentsDriver
import com.syrino.android.features.course.screens.CourseContentFragment
import com.syrino.android.features.course.screens.LockedContentFragment
import com.syrino.android.features.course.screens.TableOfContentsFragment
import com.syrino.android.features.detail.components.ActionCardModel
import com.syrino.android.features.feed.components.coursework.CourseworkComposite
import com.syrino.android.features.feed.components.coursework.CourseworkCompositeModel
import com.syrino.android.features.feed.components.events.EventComposite
import com.syrino.android.features.feed.components.events.EventInfoComposite
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.features.media.data.FileInfo
import com.syrino.android.features.quiz.data.QuizAttemptThinData
import com.syrino.android.features.quiz.screens.QuizFragment
import com.syrino.android.features.webui.WebUiNavigator
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.models.utils.UrlUtil
import com.syrino.android.ui.components.LegacyButtonComponent
import com.syrino.android.ui.components.LegacyButtonModel
import com.syrino.android.ui.components.PlaceholderComponent
import com.syrino.android.ui.components.ProgressButtonComponent
import com.syrino.android.ui.components.ViewComponent
import com.syrino.android.ui.utils.DialogUtil
import com.syrino.android.ui.views.IconWithTextView
import coursecontent.CourseContentCallback
import coursecontent.CourseContentHandler
import legacybuttons.LegacyButtonCallback
import views.ViewComponentCallback

import java.io.Serializable

import kotlin.jvm.internal.Ref

import timber.log.Timber

/**
 * Consumer whose behaviour is selected by [kind]; [first] and [second] hold the captured values.
 */
class ContentActionConsumer : MNConsumer<Any?>, Serializable {
    /**
     * Selects the branch in acceptThrows. Values 0 to 15 have their own branches, and every other
     * value reaches the else branch.
     */
    @JvmField val kind: Int
    /**
     * second and first are set once in a constructor and never changed. The types they hold depend
     * entirely on kind.
     */
    @JvmField val second: Any?
    @JvmField val first: Any?

    // Runs onTrue or onFalse depending on the Boolean it receives
    constructor(onTrue: MNAction, onFalse: MNAction) {
        // The action for true goes in second and the action for false goes in first, which is how
        // branch 3 reads them.
        kind = 3
        second = onTrue
        first = onFalse
    }

    /**
     * General form. The caller must pair kind with a first and second of the types that branch
     * casts to, because nothing is checked here.
     */
    constructor(first: Any?, second: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Casts to generic consumer types are unchecked, so a wrong type argument shows up only when
     * that consumer is later called.
     */
    @Suppress("UNCHECKED_CAST")
    override fun acceptThrows(argument: Any?) {
        when (kind) {
            0 -> {
                val data = argument as AssetData
                val draftInfo = first as BaseDraft
                // Read before pendingFile is cleared below, so the choice between videoAsset and
                // asset uses the draft state from before the reset.
                val hasPendingVideoAsset = draftInfo.hasPendingVideoAsset

                // Clears the upload state and any embedded link, whether or not the asset is a
                // video.
                draftInfo.pendingFile = FileInfo.empty
                draftInfo.isUploadingFile = false
                draftInfo.embeddedLink = EmbeddedLinkData()

                if (hasPendingVideoAsset) {
                    // This cast throws if a pending video upload returns an AssetData that is not
                    // a VideoAssetData.
                    draftInfo.videoAsset = data as VideoAssetData
                } else {
                    draftInfo.asset = data
                }

                // second may be null here. The dirty flag is pushed to _isDirtyFlow only after
                // this callback returns.
                MNCallback.safeInvoke(second as MNAction?)
                draftInfo._isDirtyFlow.value = draftInfo.isDirty()
            }

            1 -> {
                val errorData = argument as CommandError
                val draftInfo = first as BaseDraft

                // The failure toast appears only for a video upload. Other failed uploads are
                // reset without a toast, and the error is still passed on below.
                if (draftInfo.hasPendingVideoAsset) {
                    ToastUtil.showError(MNString.fromStringRes(R.string.video_upload_failed))
                }

                draftInfo.pendingFile = FileInfo.empty
                draftInfo.isUploadingFile = false
                MNCallback.safeInvoke(second as MNConsumer<Any?>?, errorData)
            }

            2 -> {
                val postData = argument as PostData
                Timber.d("Poll creation was successful!")
                val draftPoll = first as DraftPoll

                // The original post is updated from the response only when it is not empty. second
                // is then cast as non-null, so a null second throws after that update.
                if (draftPoll.originalPost.isNotEmpty()) {
                    draftPoll.originalPost.updateFromPostData(postData)
                }
                (second as MNConsumer<Any?>).accept(postData)
            }

            3 -> {
                // A null or non-Boolean argument makes this cast throw. For example, true runs
                // second (onTrue) and false runs first (onFalse), as stored by the two-action
                // constructor.
                if (argument as Boolean) {
                    (second as MNAction).run()
                } else {
                    (first as MNAction).run()
                }
            }

            4 -> {
                // The fetched list is passed to setDefaultComments on the PostDetail in first
                // before the optional action in second runs.
                val listData = argument as ListData<*>
                Timber.d("Fetched ${listData.size()} default comment thread")
                (first as PostDetail).setDefaultComments(listData)
                MNCallback.safeInvoke(second as MNAction?)
            }

            // The received argument is ignored. The stored TableOfContentsComposite in second is
            // handed to the consumer in first.
            5 -> {
                (first as MNConsumer<Any?>).accept(second as TableOfContentsComposite)
            }

            6 -> {
                val button = argument as ProgressButtonComponent
                // The shared BooleanRef gates the press. While its element is false, the button is
                // left untouched and no link is opened.
                if ((first as Ref.BooleanRef).element) {
                    button.model.markBusy()

                    val courseComponent = second as TableOfContentsDriver
                    val currentLink = courseComponent.currentCourse().currentPostLink

                    // An http link opens in the web UI for the course's space, titled with
                    // groupManagementTitle. Any other link goes to DeepLinkManager. In both cases
                    // the busy button is passed to the callbacks.
                    if (UrlUtil.isHttpLink(currentLink)) {
                        WebUiNavigator.inSpace(courseComponent.space())
                            .custom(courseComponent.space().groupManagementTitle, currentLink)
                            .show(ProgressButtonCallback(button, 2), ProgressButtonCallback(button, 3))
                    } else {
                        DeepLinkManager.handleLink(currentLink, true, ActionCallback(button, 14))
                    }
                }
            }

            7 -> {
                val attemptThinData = first as QuizAttemptThinData
                val courseComponent = second as CourseworkComposite
                // The argument is ignored. A force-canceled attempt opens the quiz without the
                // attempt, and any other attempt is passed along with the course item card.
                when {
                    attemptThinData.isForceCanceled -> {
                        QuizFragment.create(courseComponent.model.courseItemCard).show()
                    }
                    else -> {
                        QuizFragment.create(courseComponent.model.courseItemCard, attemptThinData).show()
                    }
                }
            }

            // The argument is ignored. The card is marked busy before the action in second runs.
            8 -> {
                (first as ActionCardModel).markBusy()
                (second as MNAction).run()
            }

            9 -> {
                // The next-post value from the response is stored on the model before the action
                // in second runs.
                val posts = argument as MorePostsData
                (first as CourseworkCompositeModel).nextPost = posts.next
                (second as MNAction).run()
            }

            10 -> {
                val userPageData = argument as List<*>
                val event = second as Event

                // An empty member list falls back to a single avatar for the event creator, so
                // zero members still yields one avatar. Otherwise every element must be a
                // MemberData, or the map throws.
                val pageableIndexableModel = when {
                    userPageData.isEmpty() -> SimpleIndexablePageableModel(listOf(Avatar.createForPerson(event.creator)))
                    else -> SimpleIndexablePageableModel(userPageData.map { Avatar.createForPerson(it as MemberData) })
                }

                val eventComposite = first as EventComposite
                eventComposite.attendeesModel = pageableIndexableModel
                // Both the attendee model and the instance index are set before onPopulateView is
                // called.
                eventComposite.instanceIndex = event.currentInstance.index
                eventComposite.onPopulateView()
            }

            11 -> {
                val eventComposite = first as EventInfoComposite

                // In detail mode the press does nothing. Otherwise the wrapped view, which must be
                // an IconWithTextView or the cast throws, shows a spinner, and the RSVP action
                // runs with the view component passed to its callback.
                if (!eventComposite.model.isDetailMode) {
                    val viewComponent = second as ViewComponent
                    (viewComponent.wrappedView as IconWithTextView).showSpinner()
                    eventComposite.rsvpOption(ViewComponentCallback(viewComponent, 0)).action.run()
                }
            }

            12 -> {
                val buttonComponent = first as LegacyButtonComponent
                // The button is marked busy before the RSVP option's action runs, and the same
                // button is handed to that action's callback.
                buttonComponent.model.markBusy()
                (second as EventInfoComposite).rsvpOption(LegacyButtonCallback(buttonComponent, 3)).action.run()
            }

            13 -> {
                val courseContentFragment = first as CourseContentFragment
                // The navigation card is marked busy first. Navigation then runs for the card's
                // post id and prompt type, with callbacks bound to the fragment.
                courseContentFragment.postNavigationCard.markBusy()
                val courseFeature: Course<*> = courseContentFragment.space.courseFeature
                val postCard = second as PostCard
                courseFeature.handleCourseworkNavigation(
                    postCard.postId,
                    postCard.post.promptType,
                    CourseContentCallback(courseContentFragment, 0),
                    CourseContentHandler(courseContentFragment, 2)
                )
            }

            14 -> {
                val courseFeature: Course<*> = (first as CourseContentFragment).space.courseFeature
                val itemData = second as CourseContentTinyData
                // Unlike branch 13, this passes no callbacks and marks nothing busy.
                courseFeature.handleCourseworkNavigation(
                    itemData.id,
                    itemData.promptType
                )
            }

            15 -> {
                val contentFragment = first as LockedContentFragment
                val contentActionButton = second as LegacyButtonModel
                // The button is marked idle right after show returns, so it is busy only while the
                // fragment is created and shown.
                contentActionButton.markBusy()
                TableOfContentsFragment
                    .createForSpace(contentFragment.space)
                    .show()
                contentActionButton.markIdle()
            }

            else -> {
                // The argument must be a CommandError. The content component is added back, the
                // placeholder is removed if present, the fragment is marked loaded, and then the
                // error dialog appears.
                val throwable = argument as CommandError
                val tocFragment = first as TableOfContentsFragment
                tocFragment.addBodyComponent(tocFragment.contentComponent())
                // second may be null, in which case no body component is removed.
                val loadingComponent = second as PlaceholderComponent?
                loadingComponent?.let { tocFragment.removeBodyComponent(it) }

                tocFragment.setLoaded(true)
                DialogUtil.showError(throwable)
            }
        }
    }
}
