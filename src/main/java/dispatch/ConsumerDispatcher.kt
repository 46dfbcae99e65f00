/*
 * Handles the result values of many unrelated features in one serializable MNConsumer, with the
 * selector choosing the handler. Depending on the selector, the value is cast to CommandError,
 * String or ConversationData, so a value of the wrong type throws ClassCastException. Several
 * selectors do nothing, and some pairs share identical handling. The fallback branch ignores the
 * value and logs one fixed warning. MembershipRefreshAction uses selector 2.
 */
package dispatch

import app.dispatch2.ActionSwitch
import com.syrino.android.R
import com.syrino.android.app.analytics.legacy.LegacyAnalytics
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.chat.ConversationData
import com.syrino.android.features.chat.data.Conversations
import com.syrino.android.features.feed.screens.PostFragment
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.presenters.utils.Log
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.screens.ErrorFragment
import com.syrino.android.ui.utils.DialogUtil
import timber.log.Timber
import java.io.Serializable

class ConsumerDispatcher(val selector: Int) : MNConsumer<Any>, Serializable {
    override fun acceptThrows(obj: Any) {
        when (selector) {
            0 -> ToastUtil.showError(obj as CommandError)

            // The value is ignored. The analytics event is tagged with the current network id
            // before back navigation.
            1 -> {
                LegacyAnalytics.sendEvent(
                    "clicked invitee welcome modal dismiss button",
                    "click",
                    "button",
                    "clicked_invitee_welcome_dismiss",
                    Network.current().id
                )
                FragmentNavigator.handleBackPressed()
            }

            // Logs at error level only, with nothing shown to the user.
            2 -> Timber.e(obj as CommandError)

            3 -> {
                // The loading dialog is closed before the error dialog is shown, and
                // ActionSwitch(3) is passed along as the dialog's action.
                LoadingDialog.close()
                DialogUtil.showError(obj as CommandError, ActionSwitch(3))
            }

            // Selectors 4 and 5 behave identically.
            4 -> DialogUtil.showError(obj as CommandError)

            5 -> DialogUtil.showError(obj as CommandError)

            // Results that need no handling
            6 -> {}

            7 -> {}

            8 -> {}

            9 -> {}

            10 -> {
                val message = obj as String
                // Global loading dialogs close first so the error screen is not covered by them.
                AppUtil.closeGlobalLoadingDialogs()
                FragmentNavigator.showFragment(
                    ErrorFragment.create(
                        if (!message.isBlank()) MNString.fromString(message) else MNString.fromStringRes(R.string.error_relaunch_app),
                        ErrorFragment.ResolutionAction.RELAUNCH
                    )
                )
            }

            11 -> {}

            12 -> {}

            // Logs at warning level with the error's message and does not alert the user.
            13 -> Timber.w("Could not fetch overflowed message: ${(obj as CommandError).message}")

            14 -> {
                // Selectors 14 and 16 behave identically and merge the data before looking it up
                // by the same id.
                val data = obj as ConversationData
                Conversations.updateConversations(data)
                val conversation = Conversations.findConversation(data.id)
                // A chat toast is shown only when the lookup succeeds and the main fragment is
                // showing, and the safe call also skips the toast when mainFragment is null.
                if (conversation != null && FragmentNavigator.isMainFragmentShowing) {
                    FragmentNavigator.mainFragment?.handleShowChatToast(conversation)
                }
            }

            // Selectors 15 and 17 log the same warning.
            15 -> Timber.w("Could not fetch conversation from Realtime update: ${(obj as CommandError).message}")

            16 -> {
                val data = obj as ConversationData
                Conversations.updateConversations(data)
                val conversation = Conversations.findConversation(data.id)
                if (conversation != null && FragmentNavigator.isMainFragmentShowing) {
                    FragmentNavigator.mainFragment?.handleShowChatToast(conversation)
                }
            }

            17 -> Timber.w("Could not fetch conversation from Realtime update: ${(obj as CommandError).message}")

            // The value is ignored, and a new PostFragment opens on each call.
            18 -> PostFragment.create().show()

            19 -> {}

            // Only the CommandError status code is sent to the server, under the livestream label.
            20 -> Log.toServer(
                Log.Label.UNEXPECTED_LIVESTREAM_LOG_RESPONSE,
                "Error code: " + (obj as CommandError).status
            )

            21 -> {}

            22 -> {}

            23 -> {}

            24 -> {}

            25 -> {}

            26 -> {}

            27 -> {}

            28 -> {}

            else -> {
                // Any selector above 28 or below 0 ends here, whatever value it receives.
                Timber.w("Failed to fetch indicators!")
            }
        }
    }
}
