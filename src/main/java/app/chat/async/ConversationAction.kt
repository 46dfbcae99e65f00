/*
 * Runs a conversation action picked by kind: 0 runs the conversation's own action, 1 copies the
 * message's HTML text to the clipboard with a toast, and any other kind only logs an archive line.
 */
package app.chat.async

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.features.chat.data.Conversation
import app.util.SharedHelpers

import java.io.Serializable

import timber.log.Timber

class ConversationAction(val conversation: Conversation, val kind: Int) : MNAction, Serializable {
    override fun runThrows() {
        when (kind) {
            0 -> Conversation.runAction(conversation)

            1 -> AppUtil.setClipboardText(conversation.messageData.htmlText, showToast = true)

            else -> Timber.d(SharedHelpers.concatLongWithStrings(conversation.id, "Conversation ", " Archived..."))
        }
    }
}
