package dispatch

typealias CustomFieldChangeHandler = app.handlers.CustomFieldChangeHandler
