package adapters

import java.io.ByteArrayOutputStream
import java.util.concurrent.atomic.AtomicBoolean
import org.apache.commons.io.input.CharSequenceInputStream
import org.apache.commons.io.output.UncheckedFilterOutputStream.builder
import org.jsoup.Jsoup
import org.jsoup.select.NodeTraversor
import org.junit.Assert.assertEquals
import org.junit.Test

class CallbackAdapterTest {
    @Test
    fun commonsIoReadsAndWrites() {
        val bytes = ByteArray(8)
        val read = CallbackAdapter(CallbackAdapter(CharSequenceInputStream.builder().setCharSequence("hé"), 10).get(), 27).apply(bytes, 0, 8)
        val out = ByteArrayOutputStream()
        CallbackAdapter(builder().setOutputStream(out).get(), 0).accept(bytes, 1, 2)
        assertEquals("3 é", "$read $out")
    }

    @Test
    fun jsoupTakesRawDataAndStopsAtText() {
        val doc = Jsoup.parse("<script>a</script><!--b--><p> </p>c")
        val html = StringBuilder()
        val found = AtomicBoolean()
        NodeTraversor.traverse(CallbackAdapter(html, 0).visitor, doc)
        NodeTraversor.filter(CallbackAdapter(found, 0), doc)
        assertEquals("ab true", "$html $found")
    }
}
