// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): the event log
// record sent to Firelog, encoded as protobuf (field 1: the event, itself encoded).
package com.google.firebase.messaging.reporting

import java.io.ByteArrayOutputStream

class MessagingClientEventExtension(private val messagingClientEvent: ByteArray) {
    fun toByteArray(): ByteArray {
        val out = ByteArrayOutputStream()
        out.write((1 shl 3) or 2)
        var length = messagingClientEvent.size
        while (length >= 0x80) {
            out.write((length and 0x7f) or 0x80)
            length = length ushr 7
        }
        out.write(length)
        out.write(messagingClientEvent)
        return out.toByteArray()
    }
}
