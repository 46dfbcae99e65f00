// Stand-in for Media3 (androidx.media3:media3-session): the binder interface of a connected session.
package androidx.media3.session

import android.os.IInterface

interface IMediaSession : IInterface
