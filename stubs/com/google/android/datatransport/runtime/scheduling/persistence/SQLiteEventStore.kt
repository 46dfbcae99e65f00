// Stand-in for Google's datatransport (com.google.android.datatransport:transport-runtime): the
// store of events waiting to be sent. Field name follows the served build's obfuscated one:
// f = the encoding that stored events without one are taken to be in.
package com.google.android.datatransport.runtime.scheduling.persistence

import com.google.android.datatransport.Encoding

class SQLiteEventStore {
    companion object {
        @JvmField
        val f: Encoding = Encoding.of("proto")
    }
}
