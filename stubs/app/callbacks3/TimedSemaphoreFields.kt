// Stand-in for the obfuscated field names of commons-lang3's TimedSemaphore in the served build
// (i, j, f, g): they reach its real private fields.
package app.callbacks3

import app.field
import org.apache.commons.lang3.concurrent.TimedSemaphore

/** Permits taken in the current period. */
var TimedSemaphore.i: Int
    get() = field("acquireCount").getInt(this)
    set(value) = field("acquireCount").setInt(this, value)

/** Permits taken in the last period that ended. */
var TimedSemaphore.j: Int
    get() = field("lastCallsPerPeriod").getInt(this)
    set(value) = field("lastCallsPerPeriod").setInt(this, value)

/** Permits taken in all ended periods. */
var TimedSemaphore.f: Long
    get() = field("totalAcquireCount").getLong(this)
    set(value) = field("totalAcquireCount").setLong(this, value)

/** Periods ended. */
var TimedSemaphore.g: Long
    get() = field("periodCount").getLong(this)
    set(value) = field("periodCount").setLong(this, value)
