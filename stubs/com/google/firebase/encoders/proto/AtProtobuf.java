// Stand-in for Firebase encoders (com.google.firebase:firebase-encoders-proto).
package com.google.firebase.encoders.proto;

import java.lang.annotation.Annotation;

/** Builds {@link Protobuf} annotation values at run time. */
public final class AtProtobuf {
    /**
     * Only the tag is kept here; Firebase's AtProtobuf also carries an integer encoding, which its
     * built annotation compares in equals.
     */
    private int tag;

    public static AtProtobuf builder() {
        return new AtProtobuf();
    }

    public AtProtobuf tag(int tag) {
        this.tag = tag;
        return this;
    }

    public Protobuf build() {
        final int value = tag;
        return new Protobuf() {
            @Override
            public int tag() {
                return value;
            }

            @Override
            public Class<? extends Annotation> annotationType() {
                return Protobuf.class;
            }

            @Override
            public boolean equals(Object other) {
                return other instanceof Protobuf && ((Protobuf) other).tag() == value;
            }

            @Override
            public int hashCode() {
                return (127 * "tag".hashCode()) ^ value;
            }

            @Override
            public String toString() {
                return "@com.google.firebase.encoders.proto.Protobuf(tag=" + value + ")";
            }
        };
    }
}
