package app.bridge

import java.io.IOException
import java.nio.file.attribute.FileAttribute

/** Gives the attribute a file is created with, or fails when it can't be had. */
fun interface FileAttributeSupplier {
    @Throws(IOException::class)
    fun get(): FileAttribute<*>
}
