package o;

import android.util.Log;

public abstract class Logger {
    private static Logger instance;

    public static final class DefaultLogger extends Logger {

        private int level;

        /**
         * @param level One of the constants in {@link Log},
         *              for example, {@link Log#DEBUG} or {@link Log#ERROR}.
         */
        public DefaultLogger(int level) {
            this.level = level;
        }
    }

    /**
     * Sets a custom {@link Logger} to be used by this library.
     *
     * <p>A {@link DefaultLogger} at the debug level will be used if no logger is set,
     * or if the logger is set to null.
     */
    public static synchronized void setInstance(Logger log) {
        instance = log;
    }

    /**
     * Returns at most the first 20 characters of the tag.
     */
    public static String truncate(String tag) {
        int length = tag.length();
        java.lang.StringBuilder builder = new java.lang.StringBuilder(23);
        builder.append("");

        if (length >= 20) {
            builder.append(tag.substring(0, 20));
        } else {
            builder.append(tag);
        }
        return builder.toString();
    }

    /**
     * Get the current global logger used by this library.
     *
     * @return the global logger for this library, a {@link DefaultLogger} at the debug level if none is set.
     */
    public static synchronized Logger getInstance() {
        if (instance == null) {
            instance = new DefaultLogger(Log.DEBUG);
        }
        return instance;
    }

}
