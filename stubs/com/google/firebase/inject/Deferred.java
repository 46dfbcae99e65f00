// Stand-in for Firebase components (com.google.firebase:firebase-components).
package com.google.firebase.inject;

/** A dependency that may only become available later; handlers run once it is there. */
public interface Deferred<T> {
    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }

    void whenAvailable(DeferredHandler<T> handler);
}
