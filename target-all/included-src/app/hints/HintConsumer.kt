package app.hints

/** Told about a hint that is not of the class a caller looked for ([type] is the class wanted). */
fun interface HintConsumer {
    fun accept(hint: Any?, type: Class<*>)
}
