/*
 * Checks an email address against one pattern after trimming the whitespace around it.
 */
package com.syrino.android.models.utils

object StringUtil
{
    private val EMAIL = Regex("^[A-Za-z0-9._%+'-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$")

    @OptIn(kotlin.contracts.ExperimentalContracts::class)
    @JvmStatic
    fun isValidEmailAddress(text: CharSequence?): Boolean {
        // Lets Kotlin callers treat text as non-null after a true result.
        kotlin.contracts.contract { returns(true) implies (text != null) }
        return text != null && EMAIL.matches(text.trim())
    }
}
