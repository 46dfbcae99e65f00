package callbacks

/** A step without argument or result that a dispatcher runs. */
fun interface VoidFunction {
    fun invoke()
}
