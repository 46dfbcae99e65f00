package events

/** A navigation step that a dispatcher carries out. */
fun interface NavigationStep {
    fun run()
}
