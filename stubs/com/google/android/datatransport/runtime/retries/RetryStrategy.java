// Stand-in for Google's datatransport (com.google.android.datatransport:transport-runtime): given
// a request and its result, the request to try next, or null to stop.
package com.google.android.datatransport.runtime.retries;

public interface RetryStrategy<TInput, TResult> {
    TInput shouldRetry(TInput input, TResult result);
}
