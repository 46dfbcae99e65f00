package com.syrino.android.presenters.storage

import android.database.sqlite.SQLiteDatabase
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.syrino.android.data.models.LogcatEntry

/**
 * Writes log entries to the "logcat" table of the log database.
 */
class LogcatDAO_Impl(@JvmField val database: RoomDatabase)
{
    @JvmField
    val insertionAdapter: EntityInsertionAdapter<LogcatEntry> = object : EntityInsertionAdapter<LogcatEntry>(database)
    {
        override fun createQuery() = "INSERT INTO logcat (timestamp, priority, tag, message) VALUES (?, ?, ?, ?)"

        override fun bind(statement: SupportSQLiteStatement, entity: LogcatEntry)
        {
            statement.bindLong(1, entity.timestamp)
            statement.bindLong(2, entity.priority.toLong())
            statement.bindString(3, entity.tag)
            statement.bindString(4, entity.message)
        }
    }

    /**
     * The database that holds the log.
     */
    class LogDatabase : RoomDatabase()
    {
        override fun createAllTables(db: SQLiteDatabase) = db.execSQL(
            "CREATE TABLE IF NOT EXISTS logcat (id INTEGER PRIMARY KEY AUTOINCREMENT, timestamp INTEGER NOT NULL, " +
                "priority INTEGER NOT NULL, tag TEXT NOT NULL, message TEXT NOT NULL)")

        override fun dropAllTables(db: SQLiteDatabase) = db.execSQL("DROP TABLE IF EXISTS logcat")
    }
}
