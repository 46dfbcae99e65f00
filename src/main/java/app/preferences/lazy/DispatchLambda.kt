/*
 * Runs a supplied block and reshapes its result according to caseIndex, so one class can stand in
 * for several different lazy computations. Each invoke calls block once and casts the result to
 * the type its case expects, so a mismatched result throws ClassCastException.
 */
package app.preferences.lazy

import androidx.datastore.preferences.core.PreferencesSerializer
import java.io.File
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.reflect.jvm.internal.impl.resolve.scopes.AbstractScopeAdapter
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

class DispatchLambda(val block: () -> Any?, val caseIndex: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (caseIndex) {
            // Case 0 unwraps an adapter to its actual scope; any other scope is returned
            // unchanged.
            0 -> (block() as MemberScope).let { scope ->
                if (scope is AbstractScopeAdapter) scope.getActualScope() else scope
            }
            1 -> (block() as Iterable<*>).toSet()
            2 -> {
                val file = block() as File
                val extension = file.extension
                // The preferences store only accepts files with the serializer's extension
                check(extension == PreferencesSerializer.fileExtension) {
                    "File extension for file: " + file +
                        " does not match required extension for Preferences file: " +
                        PreferencesSerializer.fileExtension
                }
                file
            }
            // These cases run block only for its side effects and always report true.
            3, 4, 5, 6, 7, 8, 9 -> {
                block()
                true
            }
            // Clamps into the unit range: 1.7 becomes 1.0 and -0.2 becomes 0.0.
            10, 11 -> (block() as Number).toFloat().coerceIn(0.0f, 1.0f)
            // 1.0 or more gives 1.0; anything lower, such as 0.99, gives 0.3.
            12 -> if ((block() as Number).toFloat() >= 1.0f) 1.0f else 0.3f
            else -> try {
                block() as List<*>
            } catch (e: SSLPeerUnverifiedException) {
                emptyList<Any>()
            }
        }
    }
}
