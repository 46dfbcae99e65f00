package coursework

/** A task that a dispatcher runs when no other code matches. */
fun interface RunnableTask {
    fun run()
}
