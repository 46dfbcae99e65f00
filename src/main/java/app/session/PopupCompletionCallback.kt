package app.session

/** The popup's completion (a user token and the user's data), as app.handlers names it. */
typealias PopupCompletionCallback = app.handlers.PopupCompletionCallback
