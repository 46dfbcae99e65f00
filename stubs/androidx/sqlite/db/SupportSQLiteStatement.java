// Stand-in for AndroidX SQLite (androidx.sqlite:sqlite): a compiled statement run with its bound arguments.
package androidx.sqlite.db;

public interface SupportSQLiteStatement extends SupportSQLiteProgram {
    void execute();

    int executeUpdateDelete();

    long executeInsert();

    long simpleQueryForLong();

    String simpleQueryForString();
}
