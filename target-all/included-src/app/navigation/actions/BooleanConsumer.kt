package app.navigation.actions

/** Takes a yes/no answer (a flag that a chat step computed or a greeting that was opened). */
fun interface BooleanConsumer {
    fun accept(value: Boolean)
}
