// Stand-in for Media3 (androidx.media3:media3-session): the session commands a controller may send.
package androidx.media3.session

class SessionCommands private constructor(@JvmField val commands: Set<SessionCommand>) {

    class Builder {
        private val commands = LinkedHashSet<SessionCommand>()

        fun add(command: SessionCommand): Builder = apply { commands.add(command) }

        fun add(commandCode: Int): Builder = apply { commands.add(SessionCommand(commandCode)) }

        fun remove(command: SessionCommand): Builder = apply { commands.remove(command) }

        fun build(): SessionCommands = SessionCommands(commands.toSet())
    }

    fun contains(command: SessionCommand): Boolean = command in commands

    /**
     * The custom code gives false here, while Media3 throws IllegalArgumentException and requires
     * the overload that takes a command.
     */
    fun contains(commandCode: Int): Boolean =
        commandCode != SessionCommand.COMMAND_CODE_CUSTOM && commands.any { it.commandCode == commandCode }

    fun buildUpon(): Builder = Builder().also { builder -> commands.forEach { builder.add(it) } }

    override fun equals(other: Any?): Boolean = other is SessionCommands && other.commands == commands

    override fun hashCode(): Int = commands.hashCode()

    companion object {
        @JvmField
        val EMPTY = Builder().build()
    }
}
