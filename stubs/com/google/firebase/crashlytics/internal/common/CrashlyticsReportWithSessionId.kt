// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics).
package com.google.firebase.crashlytics.internal.common

import java.io.File

/** A crash report waiting to be sent, the session it belongs to, and the file that holds it. */
class CrashlyticsReportWithSessionId(val report: String, val sessionId: String, val reportFile: File)
