// Stand-in for AndroidX Room (androidx.room:room-runtime): a query's SQL with its arguments, bound by
// 1-based index and handed to the compiled program when it runs.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.Arrays;

public class RoomSQLiteQuery implements SupportSQLiteQuery, SupportSQLiteProgram {
    private String sql;
    private Object[] args;

    private RoomSQLiteQuery(String sql, int argCount) {
        this.sql = sql;
        this.args = new Object[argCount];
    }

    public static RoomSQLiteQuery acquire(String query, int argumentCount) {
        // Each call builds a new query, unlike Room, which hands out a pooled instance with at
        // least as many argument slots and takes it back on release.
        return new RoomSQLiteQuery(query, argumentCount);
    }

    /** Drops the arguments; the query can't run again afterwards. */
    public void release() {
        Arrays.fill(args, null);
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public int getArgCount() {
        return args.length;
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        for (int i = 0; i < args.length; i++) {
            Object value = args[i];
            int index = i + 1;
            if (value == null) statement.bindNull(index);
            else if (value instanceof Long) statement.bindLong(index, (Long) value);
            else if (value instanceof Double) statement.bindDouble(index, (Double) value);
            else if (value instanceof byte[]) statement.bindBlob(index, (byte[]) value);
            else statement.bindString(index, value.toString());
        }
    }

    private void set(int index, Object value) {
        if (index < 1 || index > args.length) {
            throw new IllegalArgumentException("Cannot bind argument at index " + index + " because the index is out of range. "
                + "The statement has " + args.length + " parameters.");
        }
        args[index - 1] = value;
    }

    @Override public void bindNull(int index) { set(index, null); }

    @Override public void bindLong(int index, long value) { set(index, value); }

    @Override public void bindDouble(int index, double value) { set(index, value); }

    @Override public void bindString(int index, String value) { set(index, value); }

    @Override public void bindBlob(int index, byte[] value) { set(index, value); }

    @Override public void clearBindings() { Arrays.fill(args, null); }

    @Override public void close() {}

    /** A query whose arguments are given as values. */
    static final class Simple extends RoomSQLiteQuery {
        Simple(String sql, Object[] values) {
            super(sql, values == null ? 0 : values.length);
            for (int i = 0; values != null && i < values.length; i++) {
                Object value = values[i];
                if (value instanceof Integer || value instanceof Short || value instanceof Byte) value = ((Number) value).longValue();
                else if (value instanceof Float) value = ((Float) value).doubleValue();
                else if (value instanceof Boolean) value = ((Boolean) value) ? 1L : 0L;
                super.args[i] = value;
            }
        }
    }
}
