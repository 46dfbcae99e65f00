package app.analytics

import java.net.URL

/** The answer to a [BackendRequest]; [redirectUrl] is set when the upload must go elsewhere. */
class BackendResponse(val redirectUrl: URL?)
