package app.dispatch

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.result.SimpleResult
import java.io.Serializable

/** Hands a request's result on to [consumer]: kind 2 as a success, any other kind as a failure. */
class ConsumerForwarder(val owner: Any?, val consumer: MNConsumer<Any?>, val kind: Int) : MNConsumer<Any?>, Serializable {
    override fun acceptThrows(value: Any?) =
        consumer.accept(if (kind == 2) SimpleResult.Success(value) else SimpleResult.Failure(value))
}
