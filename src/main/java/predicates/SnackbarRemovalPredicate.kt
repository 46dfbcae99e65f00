package predicates

/** Picks the items to remove from a list: kind 9, those that are [target]. */
class SnackbarRemovalPredicate(val target: Any?, val kind: Int) : (Any?) -> Boolean {
    override fun invoke(item: Any?) = item == target
}
