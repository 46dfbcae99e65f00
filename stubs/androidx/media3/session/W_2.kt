// Stand-in for Media3 (androidx.media3:media3-session), obfuscated name: the session's end for platform
// (legacy) controllers. [g] the session.
package androidx.media3.session

class W_2(@JvmField val g: Q_2)
