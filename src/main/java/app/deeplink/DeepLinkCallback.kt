/*
 * Turns the outcome of a deep-link step into a success or error signal on the DeepLinkContext
 * given at construction, with the index choosing which handler runs. Most branches receive a
 * CommandError and pass it to signalError, some logging it first. The others act on fetched data
 * and then signal success: they open a tip or poll draft tagged with a space, an announcement, a
 * live broadcast or a referred-member screen. Every branch signals the context exactly once unless
 * a cast or call throws first, and some report success even though nothing was opened.
 */
package app.deeplink

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.deeplink.DeepLinkContext
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.AnnouncementData
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.models.Tag
import com.syrino.android.data.models.User
import com.syrino.android.features.content.shared.data.DraftQuickPost
import com.syrino.android.features.feed.screens.PostFragment
import com.syrino.android.features.invite.screens.ReferredUserJoinedFragment
import com.syrino.android.features.live.context.LiveBroadcastActivity
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.screens.AnnouncementFragment
import com.syrino.android.ui.utils.DialogUtil
import timber.log.Timber
import java.io.Serializable

/**
 * Deep link result consumer that reports to [context]; behaviour is selected by [index].
 */
class DeepLinkCallback(
    val context: DeepLinkContext,
    val index: Int
) : MNConsumer<Any?>, Serializable {

    /**
     * Branches differ mainly in what they accept. Error branches expect a CommandError, and the
     * rest expect a Boolean, a space, AnnouncementData or a member list; a mismatched or null
     * value throws before the context is signalled.
     */
    override fun acceptThrows(value: Any?) {
        when(index) {
            0 -> {
                val e = value as CommandError
                context.signalError(e)
            }
            1 -> {
                val success = value as Boolean

                // A false result is signalled as an error with no CommandError attached.
                if(success) {
                    context.signalSuccess()
                }
                else {
                    context.signalError()
                }
            }
            2 -> {
                val e = value as CommandError

                Timber.e("Could not open post: %s", e.message)
                context.signalError(e)
            }
            3 -> {
                val e = value as CommandError
                context.signalError(e)
            }
            4 -> {
                val space = value as OwnableSpace
                // When the space cannot create a tip, success is still signalled, so the link
                // counts as handled without opening the editor.
                if(space.canCreate("tip")) {
                    val post = DraftQuickPost.create()

                    // The tag built from the space attaches the draft to that space before the
                    // post screen is shown.
                    post.addTag(Tag.from(space))

                    PostFragment.create(post).show()
                    context.signalSuccess()
                }
                else {
                    context.signalSuccess()
                }
            }
            5 -> {
                val e = value as CommandError

                context.signalError(e)
            }
            6 -> {
                val e = value as CommandError
                context.signalError(e)
            }
            7 -> {
                val space = value as OwnableSpace
                if(space.canCreate("poll")) {
                    val post = DraftQuickPost.create()

                    // setupQuestion is the only step that differs from the tip branch, and it
                    // turns the same quick-post draft into a poll.
                    post.setupQuestion()
                    post.addTag(Tag.from(space))
                    PostFragment.create(post).show()
                    context.signalSuccess()
                }
                else {
                    context.signalSuccess()
                }
            }
            8 -> {
                val e = value as CommandError

                context.signalError(e)
            }
            9 -> {
                val e = value as CommandError
                context.signalError(e)
            }
            10 -> {
                val e = value as CommandError

                context.signalError(e)
            }
            11 -> {
                val e = value as CommandError
                context.signalError(e)
            }
            12 -> {
                val announcementData = value as AnnouncementData

                // Success is signalled only after the fragment has been handed to the navigator.
                FragmentNavigator.showFragment(AnnouncementFragment.newInstance(announcementData))
                context.signalSuccess()
            }
            13 -> {
                val e = value as CommandError

                Timber.e("Could not fetch announcement: %s", e.message)
                context.signalError(e)
            }
            14 -> {
                val e = value as CommandError
                context.signalError(e)
            }
            15 -> {
                val space = value as LiveSpace
                if(space.isTransmitting) {
                    LiveBroadcastActivity.start(space)
                }
                else {
                    DialogUtil.showInfo(R.string.deeplink_begin_off_hours)
                }
                // Success is signalled whether the broadcast started or the off-hours info dialog
                // was shown instead.
                context.signalSuccess()
            }
            16 -> {
                val e = value as CommandError
                context.signalError(e)
            }
            17 -> {
                val e = value as CommandError

                Timber.e("Failed to launch about UI for space: %s", e.message)
                context.signalError(e)
            }
            18 -> {
                val e = value as CommandError

                context.signalError(e)
            }
            19 -> {
                val e = value as CommandError
                context.signalError(e)
            }
            20 -> {
                // The generic argument is erased at runtime, so only the ListData type is checked
                // here, not the element type.
                val referredMembers = value as ListData<MemberData>

                if(referredMembers.isNotEmpty()) {
                    // The first member is shown in the referral screen, or the new blank
                    // MemberData given as the default, and the result is cast back to MemberData.
                    ReferredUserJoinedFragment.
                        create(referredMembers.firstOrDefault(MemberData()) as MemberData)
                            .show()
                    context.signalSuccess()
                }
                else {
                    Timber.d("Current user doesn't have referred members")
                    // An empty list and a failed fetch (index 21) both clear the user's ambassador
                    // new-level flag before signalling an error.
                    User.current().clearAmbassadorNewLevelReached()
                    context.signalError()
                }
            }
            21 -> {
                val e = value as CommandError

                Timber.d("Could not fetch referred members ${e.message}")
                User.current().clearAmbassadorNewLevelReached()
                context.signalError(e)
            }
            22 -> {
                val e = value as CommandError

                Timber.w("Could not fetch Live Space: ${e.message}")
                // A failed live-space fetch is logged as a warning but signalled as success, so
                // the deep link does not report an error.
                context.signalSuccess()
            }
            23 -> {
                val e = value as CommandError
                context.signalError(e)
            }
            24 -> {
                val e = value as CommandError

                Timber.e("Could not launch invite: %s", e.message)
                context.signalError(e)
            }
            25 -> {
                val e = value as CommandError

                context.signalError(e)
            }
            26 -> {
                val e = value as CommandError

                context.signalError(e)
            }
            27 -> {
                // The value is neither cast nor read, so this branch accepts any value, null
                // included.
                ToastUtil.showSuccess(R.string.referral_link_creation_success)

                context.signalSuccess()
            }
            28 -> {
                val e = value as CommandError

                ToastUtil.showError(e)

                // The error is shown to the user as a toast, yet the context receives success
                // rather than the error.
                context.signalSuccess()
            }
            else -> {
                // Any index other than 0 to 28 expects a CommandError and reports it as an error.
                val e = value as CommandError
                context.signalError(e)
            }
        }
    }
}
