// Stand-in for Firebase components (com.google.firebase:firebase-components).
package com.google.firebase.inject;

/** Hands out an instance of T. */
public interface Provider<T> {
    T get();
}
