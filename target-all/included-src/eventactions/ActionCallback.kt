package eventactions

/** The action behind an event's choice (such as deleting it), run when it needs no popup. */
fun interface ActionCallback {
    fun run()
}
