package callbacks

/** A callback that a dispatcher runs. */
fun interface RunnableCallback {
    fun run()
}
