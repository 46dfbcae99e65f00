// Stand-in for Google Play services Tasks (com.google.android.gms:play-services-tasks).
package com.google.android.gms.tasks;

/** Called once a task finishes, whether it succeeded, failed or was cancelled. */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
