/*
 * Checks that SharedHelpers.putXmssOid stores a DefaultXMSSMTOid under the given key, carrying the
 * given oid value and reporting the given name from toString.
 */
package app.util

import org.bouncycastle.pqc.crypto.xmss.DefaultXMSSMTOid
import org.junit.Assert.assertEquals
import org.junit.Test

class SharedHelpersTest {
    @Test
    fun anXmssOidIsBuiltThroughTheLibrarysPrivateConstructor() {
        val map = HashMap<String, DefaultXMSSMTOid>()
        SharedHelpers.putXmssOid(0x01000001, "XMSSMT_SHA2_20/2_256", map, "k")
        assertEquals(0x01000001, map.getValue("k").oid)
        assertEquals("XMSSMT_SHA2_20/2_256", map.getValue("k").toString())
    }
}
