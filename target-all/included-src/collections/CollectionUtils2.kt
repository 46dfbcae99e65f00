package collections

/** Helpers for presizing collections built from others. */
object CollectionUtils2 {
    /** The size of [items] when it is a Collection, else [default]. */
    @JvmStatic
    fun collectionSizeOrDefault(items: Iterable<*>, default: Int): Int =
        if (items is Collection<*>) items.size else default
}
