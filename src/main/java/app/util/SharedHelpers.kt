/*
 * Collects static helpers that Java callers reach through the companion object. They cover string
 * and StringBuilder concatenation, hash mixing, grid and layout arithmetic, Kotlin property
 * references, protobuf field tags, XMSS parameter registries and Compose path, colour, spacer and
 * node helpers. Most are single expressions with no shared state; map-taking helpers write
 * straight into the caller's map and replace any existing entry.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.util

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import com.google.gson.JsonObject
import com.syrino.android.app.theme.MNTheme
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import kotlin.KotlinNothingValueException
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KProperty1
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker
import kotlin.sequences.Sequence
import kotlinx.coroutines.flow.noImpl
import org.aspectj.lang.JoinPoint
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.pqc.crypto.xmss.DefaultXMSSMTOid
import org.bouncycastle.pqc.crypto.xmss.XMSSMTParameters
import org.mp4parser.support.RequiresParseDetailAspect
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection

abstract class SharedHelpers
{
    companion object
    {
        // Produces prefix, value, suffix in that order: (5, "a", "b") gives "a5b".
        @JvmStatic
        fun concatLongWithStrings(value: Long, prefix: String, suffix: String): String = "$prefix$value$suffix"

        // Gives exactly the same result as concatLongWithStrings.
        @JvmStatic
        fun join(value: Long, prefix: String, suffix: String): String = concatLongWithStrings(value, prefix, suffix)

        // Any list already stored under key is replaced. The caller fills the returned list, which
        // is the same instance the map holds.
        @JvmStatic
        fun <K, T> putNewList(map: LinkedHashMap<K, in ArrayList<T>>, key: K): ArrayList<T> {
            val list = ArrayList<T>()
            map[key] = list
            return list
        }

        // Only the middle text separates the numbers and nothing follows second: (1, 2, "[", ",")
        // gives "[1,2".
        @JvmStatic
        fun concatIntsWithStrings(first: Int, second: Int, prefix: String, middle: String): String = "$prefix$first$middle$second"

        // Both arguments are null-checked, with the given names used in the exception message, but
        // transform is never applied; the iterator yields source's elements unchanged.
        @JvmStatic
        fun <T> iterateWithFunction(source: Iterable<T>, sourceName: String, transform: Function1<T, *>, transformName: String): Iterator<T> {
            Intrinsics.checkNotNullParameter(source, sourceName)
            Intrinsics.checkNotNullParameter(transform, transformName)
            return source.iterator()
        }

        // Has the same checks as iterateWithFunction; source's own iterator is returned, so the
        // sequence's rules on repeated iteration still apply.
        @JvmStatic
        fun <T> iterateSequence(source: Sequence<T>, sourceName: String, transform: Function1<T, *>, transformName: String): Iterator<T> {
            Intrinsics.checkNotNullParameter(source, sourceName)
            Intrinsics.checkNotNullParameter(transform, transformName)
            return source.iterator()
        }

        // Builds a read-only property reference from its owner class, name, JVM signature and
        // flags, then passes it through Reflection.
        @JvmStatic
        fun propertyReferenceOf(owner: Class<*>, name: String, signature: String, flags: Int): KProperty1<*, *> {
            return Reflection.property1(PropertyReference1Impl(owner, name, signature, flags))
        }

        // Has the same inputs as propertyReferenceOf but yields a settable reference.
        @JvmStatic
        fun mutablePropertyReferenceOf(owner: Class<*>, name: String, signature: String, flags: Int): KMutableProperty1<*, *> {
            return Reflection.mutableProperty1(MutablePropertyReference1Impl(owner, name, signature, flags))
        }

        // Puts other first and then the runtime class's name: ("x", "Type: ") gives "Type:
        // java.lang.String".
        @JvmStatic
        fun appendClassName(source: Any, other: String): String = other + source.javaClass.name

        // Never returns normally, because noImpl always throws.
        @JvmStatic
        fun throwNoImpl(): KotlinNothingValueException = noImpl()

        // Attaches the protobuf tag number as a property of the descriptor before building it.
        @JvmStatic
        fun withProtoTag(tag: Int, builder: FieldDescriptor.Builder): FieldDescriptor
        {
            return builder
                .withProperty(AtProtobuf.builder().tag(tag).build())
                .build()
        }

        // Adds a DefaultXMSSMTOid, made from the tree digest size and OID text, to the caller's
        // map.
        @JvmStatic
        fun putXmssOid(treeDigestSize: Int, oidStr: String, map: HashMap<String, DefaultXMSSMTOid>, key: String)
        {
            // An existing entry under the same key is overwritten.
            // The library keeps this constructor private, so it is reached by reflection.
            map[key] = DefaultXMSSMTOid::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java)
                .apply { isAccessible = true }.newInstance(treeDigestSize, oidStr)
        }

        // Adds initialValue to the Long's hash and multiplies by prime, letting Int overflow wrap.
        // For example, (0, 31, 5) gives 155.
        @JvmStatic
        fun hashWithLong(initialValue: Int, prime: Int, value: Long): Int
        {
            return (value.hashCode() + initialValue) * prime
        }

        // Computes a row-major index relative to startRow: row 3, startRow 2, columns 4, col 1
        // gives 4*1+1 = 5.
        @JvmStatic
        fun computeLinearIndex(row: Int, startRow: Int, columns: Int, col: Int): Int
        {
            return columns * (row - startRow) + col
        }

        @JvmStatic
        fun concatStrings(baseStr: String, appendStr: String): String = "$baseStr$appendStr"

        // The value must be non-null, because the non-null assertion throws otherwise.
        @JvmStatic
        fun addLongProperty(value: Long?, jsonObject: JsonObject, propertyName: String)
        {
            jsonObject.addProperty(propertyName, value!!)
        }

        // Treats the end point as an offset from the start: (1, 1, 2, 3) draws a line to (3, 4).
        @JvmStatic
        fun createRelativeLinePath(startX: Float, startY: Float, endX: Float, endY: Float): PathBuilder
        {
            return PathBuilder().apply {
                moveTo(startX, startY)
                lineToRelative(endX, endY)
            }
        }

        // Appends typeArgument through its toString between source and other.
        @JvmStatic
        fun newBuilderWithMarker(source: String, typeArgument: SimpleTypeMarker, other: String): StringBuilder = StringBuilder(source).append(typeArgument).append(other)

        // Runs the aspect's before-advice for the join point before creating the builder.
        @JvmStatic
        fun beginBuilderWithAspect(point: JoinPoint?, source: String): StringBuilder
        {
            RequiresParseDetailAspect.aspectOf().before(point)
            return StringBuilder(source)
        }

        // Checks builder, appends the character, then checks other. A null builder throws before
        // anything is appended, while a null other throws after the append.
        @JvmStatic
        fun appendCharChecked(builder: StringBuilder, builderName: String, char: Char, other: StringBuilder, otherName: String)
        {
            Intrinsics.checkNotNullExpressionValue(builder, builderName)
            builder.append(char)
            Intrinsics.checkNotNullExpressionValue(other, otherName)
        }

        @Composable
        @JvmStatic
        fun getTextSecondaryColor(theme: MNTheme): Color
        {
            return theme.colors.textSecondary
        }

        // Unlike createRelativeLinePath, the end point here is absolute.
        @JvmStatic
        fun createLinePath(startX: Float, startY: Float, endX: Float, endY: Float): PathBuilder
        {
            return PathBuilder().apply {
                moveTo(startX, startY)
                lineTo(endX, endY)
            }
        }

        // Interprets value as a height in dp.
        @Composable
        @JvmStatic
        fun addSpacer(value: Float, companion: Modifier.Companion) = Spacer(companion.height(Dp(value)))

        // Runs the content before ending the node, so the caller must already have started that
        // node on the composer.
        @JvmStatic
        fun invokeInNode(composer: Composer, index: Int, function: Function2<Composer, Int, Unit>)
        {
            function.invoke(composer, index)
            composer.endNode()
        }

        // Uses the same mixing formula as hashWithLong, applied to the TextStyle's hash.
        @JvmStatic
        fun hashWithTextStyle(initialValue: Int, prime: Int, value: TextStyle): Int
        {
            return (value.hashCode() + initialValue) * prime
        }

        // Changes the caller's builder and returns all of its text: "w=" with 1.5 and "px" gives
        // "w=1.5px".
        @JvmStatic
        fun appendFloatAndString(source: StringBuilder, other: String, value: Float): String
        {
            source.append(value).append(other)
            return source.toString()
        }

        // Uses integer division: (100 - 40) / 3 gives 20. An elementCount of zero throws
        // ArithmeticException.
        @JvmStatic
        fun divideRemainingWidth(index: Int, elementCount: Int, placeable: Placeable): Int
        {
            return (index - placeable.width) / elementCount
        }

        // Reinterprets the Long's bits, so -1 is stored as 18446744073709551615. The returned sum
        // has nothing to do with the stored value.
        @JvmStatic
        fun addUnsigned(value: Long, result: ArrayList<ULong>, elementCount: Int, divisor: Int): Int
        {
            result.add(value.toULong())
            return elementCount + divisor
        }

        // Works like divideRemainingWidth, but uses the placeable's height.
        @JvmStatic
        fun divideRemainingHeight(index: Int, elementCount: Int, placeable: Placeable): Int
        {
            return (index - placeable.height) / elementCount
        }

        // Overwrites any parameters already stored under key, and a null key is allowed.
        @JvmStatic
        fun putXmssParameters(treeDigestSize: Int, layers: Int, oid: ASN1ObjectIdentifier?, map: HashMap<Int?, XMSSMTParameters>, key: Int?)
        {
            map[key] = XMSSMTParameters(treeDigestSize, layers, oid)
        }

        @Composable
        @JvmStatic
        fun getTextPrimaryColor(theme: MNTheme): Color = theme.colors.textPrimary
    }
}
