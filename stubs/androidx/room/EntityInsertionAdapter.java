// Stand-in for AndroidX Room (androidx.room:room-runtime): inserts entities with a statement that the
// subclass writes (createQuery) and binds (bind).
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class EntityInsertionAdapter<T> extends SharedSQLiteStatement {
    public EntityInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    protected abstract void bind(SupportSQLiteStatement statement, T entity);

    public final void insert(T entity) {
        insertAndReturnId(entity);
    }

    public final void insert(T[] entities) {
        insertAndReturnIdsList(entities);
    }

    public final void insert(Iterable<? extends T> entities) {
        // Each entity acquires and releases the statement separately in this stub, unlike Room,
        // which acquires one statement for the whole loop and releases it once at the end.
        for (T entity : entities) insertAndReturnId(entity);
    }

    public final long insertAndReturnId(T entity) {
        SupportSQLiteStatement statement = acquire();
        try {
            bind(statement, entity);
            return statement.executeInsert();
        } finally {
            release(statement);
        }
    }

    public final List<Long> insertAndReturnIdsList(T[] entities) {
        return insertAndReturnIdsList(Arrays.asList(entities));
    }

    public final List<Long> insertAndReturnIdsList(Collection<? extends T> entities) {
        SupportSQLiteStatement statement = acquire();
        try {
            List<Long> ids = new ArrayList<>(entities.size());
            for (T entity : entities) {
                bind(statement, entity);
                ids.add(statement.executeInsert());
            }
            return ids;
        } finally {
            release(statement);
        }
    }

    public final long[] insertAndReturnIdsArray(Collection<? extends T> entities) {
        List<Long> ids = insertAndReturnIdsList(entities);
        long[] result = new long[ids.size()];
        for (int i = 0; i < result.length; i++) result[i] = ids.get(i);
        return result;
    }
}
