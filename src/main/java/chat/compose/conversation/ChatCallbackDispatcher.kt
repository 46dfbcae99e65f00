/*
 * Runs one of many small behaviours through a single one-argument function object, chosen by the
 * id fixed at construction. Every branch first casts its argument to the type it expects.
 * Depending on the id, it negates an Int, shows a styled toast, sets a Compose semantics test tag
 * or layer strategy, builds or detaches a CustomTextView, compares a member with the current user,
 * logs analytics or an error, handles a URL, or starts a caster broadcast. A wrong argument type
 * therefore fails with ClassCastException, and the instance keeps no state beyond its id.
 */
package chat.compose.conversation

import android.content.Context

import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

import com.syrino.android.app.analytics.video.ViewVideoAnalyticsEventModel
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.deeplink.DeepLinkResult
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.data.json.webui.JSToastData
import com.syrino.android.data.models.User
import com.syrino.android.data.models.VideoSource
import com.syrino.android.extensions.toMNString
import com.syrino.android.features.chat.component.start.ChatSelectableMemberModel
import com.syrino.android.features.live.context.LiveBroadcastActivity
import com.syrino.android.features.media.data.LinkInfo
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.models.utils.UrlUtil
import com.syrino.android.ui.components.subcomponent.title.IconGutterModel
import com.syrino.android.ui.views.CustomTextView

import timber.log.Timber

// Shared one-argument callback; [id] selects which behaviour runs.
class ChatCallbackDispatcher(private val id: Int) : (Any) -> Any {
    /**
     * Returns an Int for id 0, a CustomTextView for 11, a Boolean for 15 and Unit otherwise; any
     * id not matched by a branch expects a String.
     */
    override fun invoke(p1: Any): Any {
        return when (id) {
            // For example 5 gives -5; Int.MIN_VALUE overflows and comes back unchanged.
            0 -> -(p1 as Int)
            1 -> {
                val toastData = p1 as JSToastData
                // The toast is shown through AppUtil.runOnUiThread, with the message converted by
                // toMNString and null as the third argument.
                AppUtil.runOnUiThread { ToastUtil.showStyle(toastData.message.toMNString(), toastData.style, null) }
                Unit
            }
            // This branch and the other test-tag branches set the tag on the semantics receiver
            // they are handed, so tests can find these nodes by tag.
            2 -> {
                (p1 as SemanticsPropertyReceiver).testTag = "Conversation List Item"
                Unit
            }
            3 -> {
                (p1 as SemanticsPropertyReceiver).testTag = "Conversation List Item Subtitle"
                Unit
            }
            4 -> {
                (p1 as SemanticsPropertyReceiver).testTag = "Conversation List Item Title"
                Unit
            }
            // Offscreen compositing draws the layer into a separate buffer first, which lets alpha
            // and blend modes apply to the layer's content as a whole.
            5 -> {
                (p1 as GraphicsLayerScope).compositingStrategy = CompositingStrategy.Offscreen
                Unit
            }
            6 -> {
                (p1 as SemanticsPropertyReceiver).testTag = "Conversation List Item Activity Indicator"
                Unit
            }
            7 -> {
                (p1 as SemanticsPropertyReceiver).testTag = "Mini Event Card Component"
                Unit
            }
            8 -> {
                (p1 as SemanticsPropertyReceiver).testTag = "Mini Event Card Component Time"
                Unit
            }
            9 -> {
                p1 as LinkInfo
                Unit
            }
            10 -> {
                p1 as LinkInfo
                Unit
            }
            // Builds a new view from the given Context on every call.
            11 -> CustomTextView(p1 as Context)
            12 -> {
                val textView = p1 as CustomTextView
                // Clearing all three listeners means handlers set earlier no longer fire if this
                // view is reused.
                textView.setOnClickListener(null)
                textView.setOnLongClickListener(null)
                textView.setOnLinkClickedListener(null)
                Unit
            }
            // Performs the same listener reset as branch 12.
            13 -> {
                val textView = p1 as CustomTextView
                textView.setOnClickListener(null)
                textView.setOnLongClickListener(null)
                textView.setOnLinkClickedListener(null)
                Unit
            }
            14 -> {
                (p1 as SemanticsPropertyReceiver).testTag = "Text Field Component"
                Unit
            }
            // Returns true only when the member's id equals the id of User.current().
            15 -> (p1 as ChatSelectableMemberModel).memberData.id == User.current().id
            16 -> {
                p1 as DeepLinkResult
                Unit
            }
            17 -> {
                (p1 as SemanticsPropertyReceiver).testTag = "Title Component"
                Unit
            }
            18 -> {
                (p1 as SemanticsPropertyReceiver).testTag = "Title Component Leading Group"
                Unit
            }
            19 -> {
                (p1 as SemanticsPropertyReceiver).testTag = "Title Component Center Group"
                Unit
            }
            20 -> {
                (p1 as SemanticsPropertyReceiver).testTag = "Title Component Trailing Group"
                Unit
            }
            21 -> {
                // Builds the analytics event for the video source and logs it at once.
                ViewVideoAnalyticsEventModel(p1 as VideoSource).logEvent()
                Unit
            }
            22 -> {
                UrlUtil.handleUrl(p1 as String)
                Unit
            }
            23 -> {
                val error = p1 as CommandError
                // The failure is only logged at error level and is not rethrown.
                Timber.e("Error fetching conversation starter: $error")
                Unit
            }
            24 -> {
                p1 as PageLoadResult
                Unit
            }
            25 -> {
                p1 as PageLoadResult
                Unit
            }
            26 -> {
                p1 as PageLoadResult
                Unit
            }
            27 -> {
                p1 as PageLoadResult
                Unit
            }
            28 -> {
                p1 as IconGutterModel
                // The model is only cast, so the broadcast starts for Network.current() whatever
                // the model holds.
                LiveBroadcastActivity.startForCaster(Network.current())
                Unit
            }
            else -> {
                p1 as String
                Unit
            }
        }
    }
}
