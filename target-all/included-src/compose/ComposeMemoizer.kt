package compose

/** The failed results that complete a request's deferred, as [results.ErrorResults] makes them. */
typealias ComposeMemoizer = results.ErrorResults
