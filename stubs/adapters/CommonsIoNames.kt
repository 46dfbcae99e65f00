// Stand-in for commons-io's names that CallbackAdapter uses: obfuscated c, k and a, private constructors, checkOrigin.
package adapters

import app.call
import java.io.InputStream
import java.io.Reader
import java.lang.reflect.Modifier
import java.nio.charset.CharsetEncoder
import org.apache.commons.io.build.AbstractOrigin
import org.apache.commons.io.build.AbstractOriginSupplier
import org.apache.commons.io.input.*
import org.apache.commons.io.output.UncheckedFilterOutputStream

object UncheckedFilterOutputStreamStatics {
    fun c(stream: UncheckedFilterOutputStream, b: ByteArray, off: Int, len: Int) = stream.call("lambda\$write\$3", b, off, len)
}

val UncheckedFilterOutputStream = UncheckedFilterOutputStreamStatics

val CharSequenceInputStream.Builder.k get() = call("getCharsetEncoder") as CharsetEncoder

fun SequenceReader.a() = call("nextReader") as Reader?

fun AbstractOriginSupplier<*, *>.checkOrigin() = call("checkOrigin") as AbstractOrigin<*, *>

/**
 * Unlike a direct constructor call, this takes the first private constructor found, whatever its
 * parameter types, so the arguments must fit that one or newInstance throws.
 */
private inline fun <reified T> new(vararg args: Any) =
    T::class.java.declaredConstructors.first { Modifier.isPrivate(it.modifiers) }.apply { isAccessible = true }.newInstance(*args) as T

fun CharSequenceInputStream(cs: CharSequence, bufferSize: Int, encoder: CharsetEncoder) = new<CharSequenceInputStream>(cs, bufferSize, encoder)

fun UncheckedBufferedReader(reader: Reader, bufferSize: Int) = new<UncheckedBufferedReader>(reader, bufferSize)

fun UncheckedFilterInputStream(stream: InputStream) = new<UncheckedFilterInputStream>(stream)

fun UncheckedFilterReader(reader: Reader) = new<UncheckedFilterReader>(reader)
