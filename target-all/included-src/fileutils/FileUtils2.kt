package fileutils

import org.apache.commons.io.FilenameUtils
import java.io.File

/**
 * File name helpers.
 */
object FileUtils2 {
    /** The extension of [file]'s name without the dot, or "" when it has none. */
    @JvmStatic
    fun getExtension(file: File): String = FilenameUtils.getExtension(file.name)
}
