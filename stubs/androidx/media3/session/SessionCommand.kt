// Stand-in for Media3 (androidx.media3:media3-session): a command a session takes, by code or custom action.
package androidx.media3.session

import android.os.Bundle

class SessionCommand private constructor(
    @JvmField val commandCode: Int,
    @JvmField val customAction: String,
    @JvmField val customExtras: Bundle,
) {
    constructor(commandCode: Int) : this(commandCode, "", Bundle.EMPTY) {
        require(commandCode != COMMAND_CODE_CUSTOM)
    }

    constructor(action: String, extras: Bundle) : this(COMMAND_CODE_CUSTOM, action, extras)

    override fun equals(other: Any?): Boolean =
        other is SessionCommand && other.commandCode == commandCode && other.customAction == customAction

    override fun hashCode(): Int = commandCode * 31 + customAction.hashCode()

    companion object {
        const val COMMAND_CODE_CUSTOM = 0
    }
}
