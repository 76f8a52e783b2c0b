/*
 * Thin static wrappers over framework calls for SQLite, cursors, the activity manager and app
 * storage, grouped by area into nested classes. The cancellation helpers are meant to be used
 * together with the raw-query wrapper: create a signal, pass it to the query, and cancel it to
 * abort the query.
 */
package o;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;

import java.io.File;
import java.util.List;

/**
 * Static wrappers around Android framework calls.
 */
public final class AndroidCompat {

    /**
     * SQLite wrappers.
     */
    public static final class SqliteCompat {

        /**
         * A fresh signal is needed for each query, because a signal that has been cancelled stays
         * cancelled.
         */
        public static CancellationSignal createCancellationSignal() {
            return new CancellationSignal();
        }

        /**
         * Cancelling a signal whose query is still running makes that query throw
         * OperationCanceledException.
         */
        public static void cancelSignal(CancellationSignal cancellationSignal) {
            cancellationSignal.cancel();
        }

        public static Cursor rawQueryWithFactory(
                SQLiteDatabase database,
                String sql,
                String[] selectionArgs,
                String editTable,
                CancellationSignal cancellationSignal,
                SQLiteDatabase.CursorFactory cursorFactory) {
            // The framework method takes the cursor factory first, so the arguments are reordered
            // here. A null factory selects the default cursor.
            return database.rawQueryWithFactory(
                    cursorFactory, sql, selectionArgs, editTable, cancellationSignal);
        }

        /**
         * Besides the main file, the framework also removes the database's journal and related
         * side files. It returns true if anything was deleted.
         */
        public static boolean deleteDatabase(File databaseFile) {
            return SQLiteDatabase.deleteDatabase(databaseFile);
        }

        public static boolean isWriteAheadLoggingEnabled(SQLiteDatabase database) {
            return database.isWriteAheadLoggingEnabled();
        }

        /**
         * The setting belongs to the helper, so it applies to the database this helper opens
         * rather than to an existing SQLiteDatabase handle.
         */
        public static void setWriteAheadLoggingEnabled(
                SQLiteOpenHelper sqLiteOpenHelper, boolean writeAheadLoggingEnabled) {
            sqLiteOpenHelper.setWriteAheadLoggingEnabled(writeAheadLoggingEnabled);
        }
    }

    /** Cursor extras methods. */
    public static final class CursorExtras {

        /** Sets the extra values for the cursor. */
        public static void setExtras(Cursor cursor, Bundle extras) {
            cursor.setExtras(extras);
        }
    }

    /** Cursor notification methods. */
    public static final class CursorNotifications {

        /**
         * Set the notification uris on the cursor.
         */
        public static void setNotificationUris(
                Cursor cursor, ContentResolver contentResolver, List<Uri> uris) {
            // Replaces any previously set notification uris. A change to any of these uris
            // notifies the cursor's observers.
            cursor.setNotificationUris(contentResolver, uris);
        }

        /** Get the notification uris set on the cursor. */
        public static List<Uri> getNotificationUris(Cursor cursor) {
            return cursor.getNotificationUris();
        }
    }

    /** Cursor notification uri and low-RAM device methods. */
    public static final class ProviderCompat {

        /**
         * The single-uri form of the notification list kept by setNotificationUris.
         */
        public static Uri getNotificationUri(Cursor cursor) {
            return cursor.getNotificationUri();
        }

        public static boolean isLowRamDevice(ActivityManager activityManager) {
            return activityManager.isLowRamDevice();
        }
    }

    /** File compat methods. */
    public static final class FileCompat {

        /** Get the no backup dir from Context. */
        public static File getNoBackupDir(Context context) {
            // Files in this directory are excluded from automatic backup.
            return context.getNoBackupFilesDir();
        }
    }
}
