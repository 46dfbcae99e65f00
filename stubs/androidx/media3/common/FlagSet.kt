// Stand-in for Media3 (androidx.media3:media3-common): a set of int flags, read in the order they were added.
package androidx.media3.common

class FlagSet private constructor(private val flags: List<Int>) {

    class Builder {
        private val flags = LinkedHashSet<Int>()

        fun add(flag: Int): Builder = apply { flags.add(flag) }

        fun addIf(flag: Int, condition: Boolean): Builder = apply { if (condition) flags.add(flag) }

        fun addAll(vararg flags: Int): Builder = apply { flags.forEach { this.flags.add(it) } }

        fun addAll(flags: FlagSet): Builder = apply { this.flags.addAll(flags.flags) }

        fun remove(flag: Int): Builder = apply { flags.remove(flag) }

        val isEmpty: Boolean get() = flags.isEmpty()

        /**
         * Can be called again here; AndroidX throws on a second build of one Builder.
         */
        fun build(): FlagSet = FlagSet(flags.toList())
    }

    fun contains(flag: Int): Boolean = flag in flags

    fun containsAny(vararg flags: Int): Boolean = flags.any { it in this.flags }

    fun size(): Int = flags.size

    /**
     * Gives flags in insertion order; AndroidX gives them in ascending value order.
     */
    fun get(index: Int): Int = flags[index]

    override fun equals(other: Any?): Boolean = other is FlagSet && other.flags.toSet() == flags.toSet()

    override fun hashCode(): Int = flags.toSet().hashCode()

    companion object {
        const val UNSET = -1
    }
}
