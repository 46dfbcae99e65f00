// Stand-in for Google Play services Tasks (com.google.android.gms:play-services-tasks).
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

/**
 * A result that arrives later. It completes once, through {@link TaskCompletionSource}; listeners
 * added before that run when it completes, listeners added after run at once, on the caller's
 * thread.
 */
public class Task<TResult> {
    private final Object lock = new Object();
    private boolean complete;
    private boolean canceled;
    private TResult result;
    private Exception exception;
    private final List<OnCompleteListener<TResult>> listeners = new ArrayList<>();

    Task() {
    }

    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    public boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && !canceled && exception == null;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public TResult getResult() {
        synchronized (lock) {
            checkComplete();
            if (canceled) throw new CancellationException("Task is already canceled.");
            if (exception != null) throw new RuntimeExecutionException(exception);
            return result;
        }
    }

    /** Like {@link #getResult()}, but an exception of the given type is thrown as it is. */
    public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
        synchronized (lock) {
            checkComplete();
            if (canceled) throw new CancellationException("Task is already canceled.");
            if (exceptionType.isInstance(exception)) throw exceptionType.cast(exception);
            if (exception != null) throw new RuntimeExecutionException(exception);
            return result;
        }
    }

    private void checkComplete() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
    }

    /**
     * Play services posts listeners added without an executor to the main thread; this stub calls
     * them inline, so every listener and continuation here runs on the completing thread or the
     * caller's.
     */
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        synchronized (lock) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        listener.onComplete(this);
        return this;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        return addOnCompleteListener(task -> {
            if (task.isSuccessful()) listener.onSuccess(task.getResult());
        });
    }

    /** The continuation sees this task once it finishes; what it returns (or throws) completes the next task. */
    public <R> Task<R> continueWith(Continuation<TResult, R> continuation) {
        TaskCompletionSource<R> next = new TaskCompletionSource<>();
        addOnCompleteListener(task -> {
            try {
                next.setResult(continuation.then(task));
            } catch (Exception e) {
                // Play services fails the next task with the cause of a thrown
                // RuntimeExecutionException; this stub fails it with the wrapper itself.
                next.setException(e);
            }
        });
        return next.getTask();
    }

    /** Like {@link #continueWith}, the continuation returning a task whose outcome is passed on. */
    public <R> Task<R> continueWithTask(Continuation<TResult, Task<R>> continuation) {
        TaskCompletionSource<R> next = new TaskCompletionSource<>();
        addOnCompleteListener(task -> {
            try {
                forward(continuation.then(task), next);
            } catch (Exception e) {
                // As in continueWith, a thrown RuntimeExecutionException is passed on wrapped
                // here, where Play services passes on its cause.
                next.setException(e);
            }
        });
        return next.getTask();
    }

    /** Runs the continuation only on success; a failure or cancellation passes on unchanged. */
    public <R> Task<R> onSuccessTask(SuccessContinuation<TResult, R> continuation) {
        TaskCompletionSource<R> next = new TaskCompletionSource<>();
        addOnCompleteListener(task -> {
            if (task.isCanceled()) {
                next.trySetCanceled();
            } else if (task.getException() != null) {
                next.setException(task.getException());
            } else {
                try {
                    forward(continuation.then(task.getResult()), next);
                } catch (Exception e) {
                    next.setException(e);
                }
            }
        });
        return next.getTask();
    }

    private static <R> void forward(Task<R> from, TaskCompletionSource<R> to) {
        if (from == null) {
            to.setException(new NullPointerException("Continuation returned null"));
            return;
        }
        from.addOnCompleteListener(task -> {
            if (task.isCanceled()) to.trySetCanceled();
            else if (task.getException() != null) to.setException(task.getException());
            else to.setResult(task.getResult());
        });
    }

    boolean complete(TResult value, Exception error, boolean cancel) {
        List<OnCompleteListener<TResult>> toCall;
        synchronized (lock) {
            if (complete) return false;
            complete = true;
            result = value;
            exception = error;
            canceled = cancel;
            toCall = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnCompleteListener<TResult> listener : toCall) listener.onComplete(this);
        return true;
    }
}
