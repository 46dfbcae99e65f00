package formatting

/** The log message builder of [app.util.MessageFormatter], under the name the settings dispatcher uses. */
typealias MessageFormatter = app.util.MessageFormatter
