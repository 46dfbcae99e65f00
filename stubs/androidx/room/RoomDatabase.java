// Stand-in for AndroidX Room (androidx.room:room-runtime): a database on the framework's SQLite; a
// subclass creates its tables in createAllTables, and Room.databaseBuilder opens it.
package androidx.room;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;
import android.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public abstract class RoomDatabase {
    private SQLiteOpenHelper helper;
    private SQLiteDatabase database;

    /** Opens the database file (in memory when name is null), creating the tables on first use. */
    public void init(Context context, String name) {
        helper = new SQLiteOpenHelper(context, name, null, getVersion()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                createAllTables(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // An increased version drops and recreates every table, so stored rows are lost;
                // Room instead runs migrations and throws when none covers the change, unless
                // destructive fallback was enabled.
                dropAllTables(db);
                createAllTables(db);
            }
        };
        // The file is opened here at once, while Room opens it only on first access.
        database = helper.getWritableDatabase();
    }

    /** The schema version; a new one drops and recreates the tables. */
    protected int getVersion() {
        return 1;
    }

    protected void createAllTables(SQLiteDatabase db) {}

    protected void dropAllTables(SQLiteDatabase db) {}

    private SQLiteDatabase db() {
        if (database == null) throw new IllegalStateException("The database is not open");
        return database;
    }

    public boolean isOpen() {
        return database != null && database.isOpen();
    }

    public void close() {
        if (helper != null) helper.close();
        database = null;
    }

    /**
     * Empty here, so queries run on the main thread too; Room throws IllegalStateException there
     * unless main-thread queries were allowed on the builder.
     */
    public void assertNotMainThread() {}

    public void assertNotSuspendingTransaction() {}

    public Cursor query(String sql, Object[] args) {
        return query(new RoomSQLiteQuery.Simple(sql, args), null);
    }

    public Cursor query(SupportSQLiteQuery query) {
        return query(query, null);
    }

    /** Runs the query with its arguments bound to the compiled program. */
    public Cursor query(SupportSQLiteQuery query, CancellationSignal signal) {
        return db().rawQueryWithFactory((database, driver, editTable, program) -> {
            query.bindTo(new ProgramBindings(program));
            return new SQLiteCursor(driver, editTable, program);
        }, query.getSql(), new String[0], null, signal);
    }

    public SupportSQLiteStatement compileStatement(String sql) {
        return new Statement(db().compileStatement(sql));
    }

    public void execSQL(String sql) {
        db().execSQL(sql);
    }

    public void beginTransaction() {
        db().beginTransaction();
    }

    public void setTransactionSuccessful() {
        db().setTransactionSuccessful();
    }

    public void endTransaction() {
        db().endTransaction();
    }

    public boolean inTransaction() {
        return db().inTransaction();
    }

    public void runInTransaction(Runnable body) {
        beginTransaction();
        try {
            body.run();
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    public <V> V runInTransaction(Callable<V> body) {
        beginTransaction();
        try {
            V result = body.call();
            setTransactionSuccessful();
            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            endTransaction();
        }
    }

    static class ProgramBindings implements SupportSQLiteProgram {
        private final SQLiteProgram program;

        ProgramBindings(SQLiteProgram program) {
            this.program = program;
        }

        @Override public void bindNull(int index) { program.bindNull(index); }

        @Override public void bindLong(int index, long value) { program.bindLong(index, value); }

        @Override public void bindDouble(int index, double value) { program.bindDouble(index, value); }

        @Override public void bindString(int index, String value) { program.bindString(index, value); }

        @Override public void bindBlob(int index, byte[] value) { program.bindBlob(index, value); }

        @Override public void clearBindings() { program.clearBindings(); }

        @Override public void close() { program.close(); }
    }

    static final class Statement extends ProgramBindings implements SupportSQLiteStatement {
        private final SQLiteStatement statement;

        Statement(SQLiteStatement statement) {
            super(statement);
            this.statement = statement;
        }

        @Override public void execute() { statement.execute(); }

        @Override public int executeUpdateDelete() { return statement.executeUpdateDelete(); }

        @Override public long executeInsert() { return statement.executeInsert(); }

        @Override public long simpleQueryForLong() { return statement.simpleQueryForLong(); }

        @Override public String simpleQueryForString() { return statement.simpleQueryForString(); }
    }
}
