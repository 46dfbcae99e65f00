package app.analytics

import java.net.URL

/** One upload of a batch of logged events: where it goes, what it carries and the key it uses. */
class BackendRequest(val url: URL?, val logRequest: Any?, val apiKey: String?)
