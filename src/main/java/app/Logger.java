/*
 * Logging level checks for Android: a level passes when it meets a process-wide minimum or when
 * Log.isLoggable allows the shortened tag. The numbers follow Android's Log constants: 3 debug, 4
 * info, 5 warn, 6 error.
 */
package app;

import android.os.Build;
import android.util.Log;

public final class Logger {
    /**
     * Static and shared by every caller; setMinLevel changes it for all callers until
     * resetMinLevel restores 3.
     */
    private static int minLevel = 3;

    private static boolean shouldLog(String tag, int level) {
        // Either condition suffices: with minLevel 3, info (4) always passes; with minLevel 5,
        // debug (3) depends only on Log.isLoggable for that tag.
        return minLevel <= level || Log.isLoggable(tag, level);
    }

    public static void setMinLevel(int level) {
        minLevel = level;
    }

    public static void resetMinLevel() {
        minLevel = 3;
    }

    public static boolean isDebugEnabled(String tag) {
        return shouldLog(truncateTag(tag), 3);
    }

    public static boolean isInfoEnabled(String tag) {
        return shouldLog(truncateTag(tag), 4);
    }

    // The message methods only run the level check; nothing is written.
    public static void debug(String tag, String message) {
        shouldLog(truncateTag(tag), 3);
    }

    public static void debug(String tag, String message, Throwable throwable) {
        shouldLog(truncateTag(tag), 3);
    }

    public static void info(String tag, String message) {
        shouldLog(truncateTag(tag), 4);
    }

    public static void warn(String tag, String message) {
        shouldLog(truncateTag(tag), 5);
    }

    public static void warn(String tag, String message, Throwable throwable) {
        shouldLog(truncateTag(tag), 5);
    }

    public static void error(String tag, String message) {
        shouldLog(truncateTag(tag), 6);
    }

    public static void error(String tag, String message, Throwable throwable) {
        shouldLog(truncateTag(tag), 6);
    }

    // Tags are cut to 23 characters on API 25 and below.
    private static String truncateTag(String tag) {
        // On API 25 a 30-character tag keeps its first 23 characters, while a 20-character tag is
        // unchanged; a null tag throws there, because length is read.
        return (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1 || 23 >= tag.length()) ? tag : tag.substring(0, 23);
    }
}
