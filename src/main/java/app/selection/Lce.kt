package app.selection

/**
 * The state of something loaded: [Loading] before anything came, [Throbbing] while it is fetched
 * again over what is shown, then [Content] or [Error].
 */
sealed class Lce<out T> {
    class Loading<out T> : Lce<T>()

    class Throbbing<out T> : Lce<T>()

    data class Content<out T>(val value: T) : Lce<T>()

    data class Error<out T>(val error: Throwable? = null) : Lce<T>()
}
