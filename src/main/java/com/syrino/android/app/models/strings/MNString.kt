package com.syrino.android.app.models.strings

import android.content.Context
import com.syrino.android.TechDebt
import com.syrino.android.contexts.ContextResolver
import java.io.Serializable

/**
 * A piece of text that is resolved only when shown: a plain string, a string resource (with format
 * arguments) or a plural resource. Resolving needs a context, given directly or through a resolver.
 */
sealed class MNString : Serializable
{
    abstract fun get(context: Context): String

    /** With no context, the app's own. */
    @JvmName("getOrDefault")
    fun get(context: Context?): String = get(context ?: TechDebt.context)

    // A resolver without a view context falls back to the application's context.
    fun get(resolver: ContextResolver?): String = get(resolver?.viewContext ?: TechDebt.context)

    fun get(): String = get(TechDebt.context)

    open fun isBlank(): Boolean = false

    fun isNotBlank(): Boolean = !isBlank()

    // The same text in upper case.
    fun withUpperCase(): MNString = UpperCase(this)

    private class UpperCase(val source: MNString) : MNString()
    {
        override fun get(context: Context) = source.get(context).uppercase()
        override fun isBlank() = source.isBlank()
        override fun equals(other: Any?) = other is UpperCase && other.source == source
        override fun hashCode() = source.hashCode() + 1
    }

    private class Plain(val value: String) : MNString()
    {
        override fun get(context: Context) = value
        override fun isBlank() = value.isBlank()
        override fun equals(other: Any?) = other is Plain && other.value == value
        override fun hashCode() = value.hashCode()
        override fun toString() = value
    }

    private class Resource(val resId: Int, val formatArgs: Array<out Any?>) : MNString()
    {
        override fun get(context: Context): String =
            if (formatArgs.isEmpty()) context.getString(resId) else context.getString(resId, *resolveArgs(context, formatArgs))
        override fun equals(other: Any?) = other is Resource && other.resId == resId && other.formatArgs.contentEquals(formatArgs)
        override fun hashCode() = resId
    }

    private class Plural(val resId: Int, val quantity: Int, val formatArgs: Array<out Any?>) : MNString()
    {
        override fun get(context: Context): String =
            context.resources.getQuantityString(resId, quantity, *resolveArgs(context, formatArgs))
        override fun equals(other: Any?) = other is Plural && other.resId == resId && other.quantity == quantity &&
            other.formatArgs.contentEquals(formatArgs)
        override fun hashCode() = resId * 31 + quantity
    }

    companion object
    {
        @JvmField
        val EMPTY: MNString = Plain("")

        // Arguments that are themselves MNStrings are resolved with the same context.
        private fun resolveArgs(context: Context, args: Array<out Any?>): Array<Any?> =
            Array(args.size) { (args[it] as? MNString)?.get(context) ?: args[it] }

        // A null string gives EMPTY.
        @JvmStatic
        fun fromString(value: String?): MNString = if (value.isNullOrEmpty()) EMPTY else Plain(value)

        @JvmStatic
        fun fromStringRes(resId: Int, vararg formatArgs: Any?): MNString = Resource(resId, formatArgs)

        @JvmStatic
        fun fromPluralStringRes(pluralResId: Int, quantity: Int, vararg formatArgs: Any?): MNString =
            Plural(pluralResId, quantity, formatArgs)
    }
}
