package tasks

/** A task held until a dispatcher runs it. */
fun interface PendingTask {
    fun run()
}
