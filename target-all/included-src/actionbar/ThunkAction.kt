package actionbar

/** A deferred step that a dispatcher runs when its code comes up. */
fun interface ThunkAction {
    fun invoke()
}
