// Stand-in for Firebase components (com.google.firebase:firebase-components).
package com.google.firebase.components;

import java.util.List;

/** Turns a registrar into the components that get registered. */
public interface ComponentRegistrarProcessor {
    List<Component<?>> processRegistrar(ComponentRegistrar registrar);
}
