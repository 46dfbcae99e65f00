// Stand-in for Media3 (androidx.media3:media3-session): a button of a session's media controls, bound to a
// session command or a player command, enabled while that command is available.
package androidx.media3.session

import android.os.Bundle
import androidx.media3.common.Player
import com.google.common.collect.ImmutableList

class CommandButton @JvmOverloads constructor(
    @JvmField val sessionCommand: SessionCommand?,
    @JvmField val playerCommand: Int,
    @JvmField val displayName: CharSequence,
    @JvmField val iconResId: Int = 0,
    @JvmField val extras: Bundle = Bundle.EMPTY,
    @JvmField val isEnabled: Boolean = true,
) {
    fun copyWithIsEnabled(isEnabled: Boolean): CommandButton =
        if (isEnabled == this.isEnabled) this
        else CommandButton(sessionCommand, playerCommand, displayName, iconResId, extras, isEnabled)

    /** Whether the button's command is among the available ones. */
    fun isAvailable(sessionCommands: SessionCommands, playerCommands: Player.Commands): Boolean =
        if (sessionCommand != null) sessionCommands.contains(sessionCommand) else playerCommands.contains(playerCommand)

    override fun equals(other: Any?): Boolean =
        other is CommandButton && other.sessionCommand == sessionCommand && other.playerCommand == playerCommand &&
            other.displayName.toString() == displayName.toString() && other.iconResId == iconResId &&
            other.isEnabled == isEnabled

    override fun hashCode(): Int = (sessionCommand?.hashCode() ?: playerCommand) * 31 + displayName.toString().hashCode()

    companion object {

        /** The buttons, each enabled exactly when its command is available. */
        @JvmStatic
        fun a(
            buttons: List<CommandButton>,
            sessionCommands: SessionCommands,
            playerCommands: Player.Commands,
        ): ImmutableList<CommandButton> =
            ImmutableList.copyOf(buttons.map { it.copyWithIsEnabled(it.isAvailable(sessionCommands, playerCommands)) })
    }
}
