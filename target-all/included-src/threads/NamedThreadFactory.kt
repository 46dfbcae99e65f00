package threads

import java.util.concurrent.ThreadFactory

class NamedThreadFactory(
    val threadName: String,
    val daemon: Boolean,
) : ThreadFactory {
    /**
     * Every thread shares one name; daemon ones never block JVM exit.
     */
    override fun newThread(runnable: Runnable): Thread =
        Thread(runnable, threadName).apply {
            isDaemon = daemon
        }
}
