// Stand-in for Firebase encoders (com.google.firebase:firebase-encoders).
package com.google.firebase.encoders;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** A named field of an encoded object, with annotations (such as its proto tag) as properties. */
public final class FieldDescriptor {
    /**
     * Unlike Firebase's FieldDescriptor, which compares by name and properties, this stub
     * overrides no equals or hashCode, so two descriptors built alike stay unequal.
     */
    private final String name;
    private final Map<Class<?>, Object> properties;

    private FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    public String getName() {
        return name;
    }

    public <T extends Annotation> T getProperty(Class<T> type) {
        return type.cast(properties.get(type));
    }

    public static Builder builder(String name) {
        return new Builder(name);
    }

    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    public static final class Builder {
        private final String name;
        private final Map<Class<?>, Object> properties = new HashMap<>();

        Builder(String name) {
            this.name = name;
        }

        public <T extends Annotation> Builder withProperty(T value) {
            properties.put(value.annotationType(), value);
            return this;
        }

        public FieldDescriptor build() {
            return new FieldDescriptor(name, Collections.unmodifiableMap(new HashMap<>(properties)));
        }
    }
}
