package app.animation

/**
 * A slide's offset from the content's height. Its one use (index 29) gives the height itself:
 * content enters from, or leaves to, below.
 */
class SlideOffsetLambda(val index: Int) : (Any) -> Any? {
    override fun invoke(p1: Any): Any? = p1 as Int
}
