// Stand-in for AndroidX WorkManager (androidx.work:work-runtime): reads and writes WorkManager's
// `Preference` table (key, long_value) in its Room database, held in a.
package androidx.work.impl.model;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Unlike the DAO that Room generates, this stub implements no PreferenceDao interface and has no
 * LiveData-returning read of a key's value.
 */
public final class PreferenceDao_Impl {
    public static final String CREATE_TABLE =
        "CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))";

    /** The database. */
    public final RoomDatabase a;
    private final EntityInsertionAdapter<Preference> insertion;

    public PreferenceDao_Impl(RoomDatabase database) {
        a = database;
        insertion = new EntityInsertionAdapter<Preference>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Preference entity) {
                statement.bindString(1, entity.key);
                if (entity.value == null) statement.bindNull(2);
                else statement.bindLong(2, entity.value);
            }
        };
    }

    public void insertPreference(Preference preference) {
        a.assertNotSuspendingTransaction();
        a.beginTransaction();
        try {
            insertion.insert(preference);
            a.setTransactionSuccessful();
        } finally {
            a.endTransaction();
        }
    }

    public Long getLongValue(String key) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1);
        statement.bindString(1, key);
        a.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(a, statement, false, null);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : null;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
