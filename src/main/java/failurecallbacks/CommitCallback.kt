package failurecallbacks

/** The failure callback of [callbacks.CommitCallback], under the name the event dispatcher uses. */
typealias CommitCallback = callbacks.CommitCallback
