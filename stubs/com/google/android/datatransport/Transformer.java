// Stand-in for Google's datatransport (com.google.android.datatransport:transport-api): turns an
// event's payload into what the transport sends (usually its encoded bytes).
package com.google.android.datatransport;

public interface Transformer<T, U> {
    U apply(T input);
}
