// Bridge into Apache Commons Lang (org.apache.commons:commons-lang3, served): runs a BackgroundInitializer's
// protected initialize() from outside its package, as its own background task does.
package org.apache.commons.lang3.concurrent;

public final class BackgroundInitializerCalls {
    private BackgroundInitializerCalls() {}

    public static <T> T initialize(BackgroundInitializer<T> initializer) throws Exception {
        return initializer.initialize();
    }
}
