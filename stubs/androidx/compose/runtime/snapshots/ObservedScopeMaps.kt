// Reads the current scope map of Compose runtime's SnapshotStateObserver, whose class only this package
// may name at run time: for the stand-ins of its obfuscated names (stubs/app/lambda).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package androidx.compose.runtime.snapshots

import app.hidden

internal fun observedCurrentMap(observer: SnapshotStateObserver) =
    observer.hidden("currentMap") as SnapshotStateObserver.ObservedScopeMap?
