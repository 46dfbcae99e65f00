// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf): a trace metric
// as sent to the backend, encoded as protobuf (field 1: trace name, field 2: duration in µs).
package com.google.firebase.perf.v1

import java.io.ByteArrayOutputStream

class PerfMetric(val traceName: String, val durationUs: Long) {
    fun toByteArray(): ByteArray {
        val out = ByteArrayOutputStream()
        val name = traceName.toByteArray(Charsets.UTF_8)
        out.write((1 shl 3) or 2)
        writeVarint(out, name.size.toLong())
        out.write(name)
        out.write(2 shl 3)
        writeVarint(out, durationUs)
        return out.toByteArray()
    }

    private fun writeVarint(out: ByteArrayOutputStream, value: Long) {
        var rest = value
        while (rest and 0x7fL.inv() != 0L) {
            out.write(((rest and 0x7f) or 0x80).toInt())
            rest = rest ushr 7
        }
        out.write(rest.toInt())
    }
}
