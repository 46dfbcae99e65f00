package tasks

/** A task that runs when its turn comes. */
fun interface ScheduledTask {
    fun execute()
}
