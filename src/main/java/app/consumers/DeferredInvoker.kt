/*
 * Packs one delayed call into a zero-argument function. The receiver, argument, flag and kind are
 * stored when the object is built, and invoke later picks the call by kind and casts the stored
 * values to what that call needs. If the kind and the values do not match, a ClassCastException is
 * thrown only when invoke runs, not at construction.
 */
package app.consumers

import com.syrino.android.data.contracts.IndexablePageableModel
import com.syrino.android.data.json.chat.ChatMessageData
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.feed.models.FeedCard
import com.syrino.android.features.feed.models.FeedInstance
import com.syrino.android.features.webui.WebUiLauncher
import com.syrino.android.features.webui.WebUiNavigator
import com.syrino.android.ui.components.HtmlComponent
import kotlin.jvm.functions.Function0
import java.io.Serializable

class DeferredInvoker(
  val flag: Boolean,
  val receiver: Any?,
  val argument: Any?,
  val kind: Int,
) : Function0<Any?> {

  /**
   * Reorders its arguments into flag, receiver, argument and kind; the caller still chooses the
   * kind.
   */
  constructor(rcv: IndexablePageableModel<*>, a1: Serializable, holdAction: Boolean,
    kind: Int) : this(holdAction, rcv, a1, kind)

  /**
   * Always builds kind 1, so invoke merges the cards into this feed instance with force passed as
   * the flag.
   */
  constructor(rcv: FeedInstance, force: Boolean, cards: List<*>) : this(
    force,
    rcv,
    cards,
    1,
  )

  override fun invoke(): Any? {
      return when (kind) {
          0 -> {
              FeedInstance.insertCard(receiver as FeedInstance, argument as FeedCard, flag)
          }
          1 -> {
              val children = argument as List<*>
              FeedInstance.mergeList(receiver as FeedInstance, flag, children)
          }
          2 -> {
              // With flag true the receiver is the function that runs, otherwise the argument is;
              // its return value is dropped and Unit is returned.
              val action = if (flag) receiver else argument
              (action as Function0<*>).invoke()
              Unit
          }
          3 -> {
              Conversation.appendMessage(receiver as Conversation, argument as ChatMessageData, flag)
          }
          else -> {
              val url = receiver as String
              // True opens the URL as an external web page; false hands it to the component's link
              // consumer, and nothing runs when that consumer is null.
              if (flag) {
                  WebUiLauncher.show(WebUiNavigator.external(url = url))
              } else {
                  (argument as HtmlComponent).linkClickConsumer?.accept(url)
              }
              Unit
          }
      }
  }
}
