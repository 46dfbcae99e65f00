// Stand-in for obfuscated names of Sentry (io.sentry:sentry) that the served jar lacks: EnvelopeSender's
// logger `g`, and OutboxSender's static `a` (its processFile lambda: a sent file is deleted unless it is
// to be retried); they reach the library's real private members.
package app.bridge2

import io.sentry.EnvelopeSender
import io.sentry.ILogger
import io.sentry.hints.Retryable
import java.io.File

/** The sender's logger. */
val EnvelopeSender.g: ILogger
    get() = EnvelopeSender::class.java.getDeclaredField("logger").apply { isAccessible = true }.get(this) as ILogger

/** OutboxSender's static members, named as the calls on the class name read them. */
object OutboxSenderStatics {
    fun a(sender: io.sentry.OutboxSender, file: File, retryable: Retryable) {
        io.sentry.OutboxSender::class.java.getDeclaredMethod("lambda\$processFile\$0", File::class.java, Retryable::class.java)
            .apply { isAccessible = true }.invoke(sender, file, retryable)
    }
}

val OutboxSender = OutboxSenderStatics
