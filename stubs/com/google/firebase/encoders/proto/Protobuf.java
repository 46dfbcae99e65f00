// Stand-in for Firebase encoders (com.google.firebase:firebase-encoders-proto).
package com.google.firebase.encoders.proto;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The proto field number of a field. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Protobuf {
    int tag();
}
