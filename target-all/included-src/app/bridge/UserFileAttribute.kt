package app.bridge

import java.nio.file.attribute.FileAttribute
import java.nio.file.attribute.UserPrincipal

/** The owner a file is created with. */
class UserFileAttribute(private val owner: UserPrincipal) : FileAttribute<UserPrincipal> {
    override fun name(): String = "owner:owner"

    override fun value(): UserPrincipal = owner
}
