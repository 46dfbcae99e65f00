// Stand-in for Firebase components (com.google.firebase:firebase-components).
package com.google.firebase.components;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** One instance that a registrar offers, with the interfaces it is found under. */
public final class Component<T> {
    private final T instance;
    private final Set<Class<? super T>> providedInterfaces;

    private Component(T instance, Set<Class<? super T>> providedInterfaces) {
        this.instance = instance;
        this.providedInterfaces = providedInterfaces;
    }

    @SafeVarargs
    public static <T> Component<T> of(T instance, Class<? super T>... interfaces) {
        return new Component<>(instance, Collections.unmodifiableSet(new HashSet<>(Arrays.asList(interfaces))));
    }

    public T getInstance() {
        return instance;
    }

    public Set<Class<? super T>> getProvidedInterfaces() {
        return providedInterfaces;
    }
}
