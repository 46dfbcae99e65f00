// Stand-in for AndroidX Room (androidx.room:room-runtime): builds and opens a RoomDatabase (its _Impl
// class when there is one).
package androidx.room;

import android.content.Context;

public final class Room {
    private Room() {}

    public static <T extends RoomDatabase> Builder<T> databaseBuilder(Context context, Class<T> klass, String name) {
        if (name == null || name.trim().isEmpty()) {
            throw new IllegalArgumentException("Cannot build a database with null or empty name.");
        }
        return new Builder<>(context, klass, name);
    }

    public static <T extends RoomDatabase> Builder<T> inMemoryDatabaseBuilder(Context context, Class<T> klass) {
        return new Builder<>(context, klass, null);
    }

    public static final class Builder<T extends RoomDatabase> {
        private final Context context;
        private final Class<T> klass;
        private final String name;

        Builder(Context context, Class<T> klass, String name) {
            this.context = context;
            this.klass = klass;
            this.name = name;
        }

        @SuppressWarnings("unchecked")
        public T build() {
            T database;
            try {
                Class<?> implementation;
                try {
                    implementation = Class.forName(klass.getName() + "_Impl", true, klass.getClassLoader());
                } catch (ClassNotFoundException e) {
                    // When no _Impl class exists, this stub instantiates the given class itself,
                    // unlike Room, whose build throws because it cannot find the generated
                    // implementation.
                    implementation = klass;
                }
                database = (T) implementation.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + klass.getCanonicalName(), e);
            }
            database.init(context, name);
            return database;
        }
    }
}
