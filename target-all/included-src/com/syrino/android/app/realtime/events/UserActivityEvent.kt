package com.syrino.android.app.realtime.events

import kotlinx.coroutines.CoroutineScope

/**
 * A realtime event about a member's activity, handled in the scope it came in on.
 */
class UserActivityEvent(val scope: CoroutineScope)
