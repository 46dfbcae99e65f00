// Stand-in for AndroidX Room (androidx.room:room-runtime): runs a Room query, copying the rows into memory
// when asked.
package androidx.room.util;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class DBUtil {
    private DBUtil() {}

    public static Cursor query(RoomDatabase db, SupportSQLiteQuery sqLiteQuery, boolean maybeCopy, CancellationSignal signal) {
        Cursor cursor = db.query(sqLiteQuery, signal);
        if (!maybeCopy) return cursor;
        // Always copies when maybeCopy is set; Room copies only a windowed cursor whose rows
        // overflow its window and otherwise returns the cursor itself.
        try {
            return copyAndClose(cursor);
        } finally {
            cursor.close();
        }
    }

    private static Cursor copyAndClose(Cursor cursor) {
        MatrixCursor copy = new MatrixCursor(cursor.getColumnNames(), cursor.getCount());
        while (cursor.moveToNext()) {
            Object[] row = new Object[cursor.getColumnCount()];
            for (int i = 0; i < row.length; i++) {
                switch (cursor.getType(i)) {
                    case Cursor.FIELD_TYPE_NULL: row[i] = null; break;
                    case Cursor.FIELD_TYPE_INTEGER: row[i] = cursor.getLong(i); break;
                    case Cursor.FIELD_TYPE_FLOAT: row[i] = cursor.getDouble(i); break;
                    case Cursor.FIELD_TYPE_BLOB: row[i] = cursor.getBlob(i); break;
                    default: row[i] = cursor.getString(i);
                }
            }
            copy.addRow(row);
        }
        return copy;
    }
}
