// Stand-in for Firebase components (com.google.firebase:firebase-components).
package com.google.firebase.components;

import java.util.List;

/** A library's list of the components it offers. */
public interface ComponentRegistrar {
    List<Component<?>> getComponents();
}
