package app.navigation

/** The landing step, under the name that DeferredInvoker gives it. */
typealias NavigationStep = app.steps.NavigationStep
