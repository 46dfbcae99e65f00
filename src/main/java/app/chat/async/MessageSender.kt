/*
 * Adapts a two-argument callback to one of two jobs picked by kind. For kind 0, target is the
 * conversation, data the message body and handler the subscription handler; the received action
 * and error consumer are passed on to the network request. For any other kind, handler is cast to
 * the billing address composite and data to the text consumer.
 */
package app.chat.async

import com.syrino.android.app.analytics.legacy.LegacyAnalytics
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNBiConsumer
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.edit.EditModel
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.body.ChatMessageBody
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.payments.components.BillingAddressComposite
import com.syrino.android.features.payments.components.BillingAddressModel
import com.syrino.android.presenters.utils.SubscriptionHandler

import java.io.Serializable

/**
 * Two-argument callback: kind 0 sends a chat message, any other kind handles a billing address text change.
 */
class MessageSender(val target: Any?, val handler: SubscriptionHandler, val data: Any?, val kind: Int) : MNBiConsumer<Any?, Any?>, Serializable {

    override fun accept(first: Any?, second: Any?) {
        when (kind) {
            0 -> {
                val action = first as MNAction
                val errorConsumer = second as MNConsumer<Any?>
                val conversation = target as Conversation

                // Because && binds tighter than ||, a new thread always takes the first-message
                // path; otherwise the conversation must be new and either single-user or a group
                // chat. Example: isNewThread false, isNew true, isGroupChat true sends a first
                // message, while isNew false calls sendMessage with the existing id.
                if ((conversation.isSingleUser || conversation.isGroupChat) && conversation.isNew ||
                    conversation.isNewThread
                ) {

                    LegacyAnalytics.sendGAEvent("user_content_interaction", "create_message", null)
                    NetworkPresenter.sendFirstPairMessage(handler,
                        data as ChatMessageBody,
                        ConversationResultCallback(conversation, action, 1),
                        errorConsumer)
                } else {
                    NetworkPresenter.sendMessage(handler,
                        conversation.id,
                        data as ChatMessageBody,
                        conversation.messageId,
                        ConversationResultCallback(conversation, action, 2),
                        errorConsumer)
                }
            }

            else -> {
                first as EditModel
                val text = second as String
                val composite = handler as BillingAddressComposite

                // A field error is cleared only for non-blank text. The text is forwarded to the
                // consumer, and the composite is notified on every change, blank or not.
                if (!text.isBlank()) {
                    val field = target as EditModel
                    if (field.hasError) {
                        val billingModel: BillingAddressModel = composite.model
                        field.clearLeftMessageErrorAndSignal()
                    }
                }
                (data as MNConsumer<String>).accept(text)

                composite.onFieldChanged()
            }
        }
    }
}
