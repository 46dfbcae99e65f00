package app.bootstrap

/** What a task's result is handed to once it succeeds. */
typealias ResultCallback = (Any?) -> Unit
