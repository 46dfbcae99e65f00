package app.background.tasks;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.work.impl.model.PreferenceDao_Impl;

import com.google.api.client.util.StreamingContent;
import com.syrino.android.data.models.LogcatEntry;
import com.syrino.android.presenters.storage.LogcatDAO_Impl;

import io.grpc.Context;

import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

import org.apache.commons.lang3.concurrent.BackgroundInitializer;
import org.apache.commons.lang3.concurrent.BackgroundInitializerCalls;

/**
 * Runs one of five jobs chosen by kind; receiver and argument must have the types the matching
 * branch casts to, or call throws ClassCastException.
 */
public final class MultiTask implements Callable {
    public final Object argument;
    public final Object receiver;
    public final int kind;

    /**
     * Kind 2 releases its query here, not in call, so one task can run the statement repeatedly.
     */
    public void finalize() throws Throwable {
        switch (kind) {
            case 2:
                ((RoomSQLiteQuery) argument).release();
                break;
            default:
                super.finalize();
        }
    }

    public final Object call() {
        try {
            switch (kind) {
                case 0:
                    ((StreamingContent) receiver).writeTo((OutputStream) argument);
                    return Boolean.TRUE;
                case 1:
                {
                    Context context = (Context) receiver;
                    // attach returns the previously current context; the finally block restores it
                    // even if the callable throws.
                    Context previous = context.attach();

                    Object result;
                    try {
                        result = ((Callable) argument).call();
                    } finally {
                        context.detach(previous);
                    }

                    return result;
                }
                case 2:
                {
                    RoomDatabase __db = ((PreferenceDao_Impl) receiver).a;
                    RoomSQLiteQuery _statement = (RoomSQLiteQuery) argument;
                    Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                    try {
                        Long _result;
                        // Null when no row comes back or the first column is NULL; later rows and
                        // columns are ignored.
                        if (_cursor.moveToFirst()) {
                            if (_cursor.isNull(0)) {
                                _result = null;
                            } else {
                                _result = _cursor.getLong(0);
                            }
                        } else {
                            _result = null;
                        }
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                }
                case 3:
                {
                    LogcatDAO_Impl dao = (LogcatDAO_Impl) receiver;
                    dao.database.beginTransaction();

                    List ids;
                    try {
                        ids = dao.insertionAdapter.insertAndReturnIdsList((LogcatEntry[]) this.argument);
                        // Marked successful only after the insert returns, so a failed insert
                        // rolls back every entry.
                        dao.database.setTransactionSuccessful();
                    } finally {
                        dao.database.endTransaction();
                    }

                    return ids;
                }
                default:
                {
                    ExecutorService localExecutor = (ExecutorService) argument;
                    try {
                        return BackgroundInitializerCalls.initialize((BackgroundInitializer) receiver);
                    } finally {
                        // The executor may be null; when present it is shut down whether
                        // initialize succeeds or throws.
                        if (localExecutor != null) {
                            localExecutor.shutdown();
                        }

                    }
                }
            }
        } catch (final Throwable thrown) {
            // Checked exceptions pass through unchanged rather than wrapped.
            throw rethrow(thrown);
        }
    }

    public MultiTask(StreamingContent content, OutputStream out) {
        this.kind = 0;
        this.argument = out;
        this.receiver = content;
    }

    public MultiTask(Object receiver, Object argument, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    // Rethrows any throwable without declaring it as checked.
    private static final <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
