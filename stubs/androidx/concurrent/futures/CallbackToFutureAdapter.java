// Stand-in for AndroidX Concurrent (androidx.concurrent:concurrent-futures): turns a callback-style
// operation into a ListenableFuture, completed through a Completer (on Guava's AbstractFuture).
package androidx.concurrent.futures;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Settles a future through its Completer. Unlike the library, cancelling runs no listeners, there
 * is no addCancellationListener, and a Completer dropped before completing never fails the future.
 */
public final class CallbackToFutureAdapter {
    private CallbackToFutureAdapter() {}

    public static <T> ListenableFuture<T> getFuture(Resolver<T> callback) {
        Completer<T> completer = new Completer<>();
        SafeFuture<T> future = new SafeFuture<>(completer);
        completer.future = future;
        try {
            Object tag = callback.attachCompleter(completer);
            if (tag != null) completer.tag = tag;
        } catch (Exception e) {
            future.setException(e);
        }
        return future;
    }

    public interface Resolver<T> {
        Object attachCompleter(Completer<T> completer) throws Exception;
    }

    static final class SafeFuture<T> extends AbstractFuture<T> {
        private final Completer<T> completer;

        SafeFuture(Completer<T> completer) {
            this.completer = completer;
        }

        boolean complete(T value) {
            return set(value);
        }

        @Override
        protected boolean setException(Throwable throwable) {
            return super.setException(throwable);
        }

        @Override
        protected String pendingToString() {
            return "tag=[" + completer.tag + "]";
        }
    }

    public static final class Completer<T> {
        Object tag;
        SafeFuture<T> future;
        private final java.util.ArrayList<Runnable> cancellationListeners = new java.util.ArrayList<>();

        Completer() {}

        public boolean set(T value) {
            return future.complete(value);
        }

        public boolean setException(Throwable t) {
            return future.setException(t);
        }

        public boolean setCancelled() {
            return future.cancel(true);
        }
    }
}
