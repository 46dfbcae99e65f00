// Stand-in for obfuscated names of Sentry (io.sentry:sentry) that the served jar lacks: EnvelopeSender's
// logger `g`, and OutboxSender's static `a` (its processFile lambda: a sent file is deleted unless it is
// to be retried); they reach the library's real private members.
package app.bridge2

import app.call
import app.field
import io.sentry.EnvelopeSender
import io.sentry.ILogger
import io.sentry.hints.Retryable
import java.io.File

/** The sender's logger. */
val EnvelopeSender.g get() = field("logger").get(this) as ILogger

/** OutboxSender's static members, named as the calls on the class name read them. */
object OutboxSenderStatics {
    fun a(sender: io.sentry.OutboxSender, file: File, retryable: Retryable) {
        sender.call("lambda\$processFile\$0", file, retryable)
    }
}

val OutboxSender = OutboxSenderStatics
