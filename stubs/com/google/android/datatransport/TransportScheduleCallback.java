// Stand-in for Google's datatransport (com.google.android.datatransport:transport-api): told
// whether an event was scheduled (null) or why it was not.
package com.google.android.datatransport;

public interface TransportScheduleCallback {
    void onSchedule(Exception error);
}
