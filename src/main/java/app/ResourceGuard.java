/*
 * Tracks whether a resource was released, through a Guard chosen once at creation by SDK level.
 * From Android R onward the guard wraps the platform CloseGuard, so warnIfOpen can report an open
 * call that had no matching close. On older releases every call does nothing except the null check
 * in open. Calls are forwarded unchanged, so the order is open first, then close or warnIfOpen.
 */
package app;

import android.os.Build;
import android.util.CloseGuard;

public final class ResourceGuard {
    private final Guard guard;

    private ResourceGuard(Guard guard) {
        this.guard = guard;
    }

    public static ResourceGuard create() {
        // android.util.CloseGuard is public API only from API level 30, hence this version gate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return new ResourceGuard(new CloseGuardGuard());
        }
        return new ResourceGuard(new NoopGuard());
    }

    public final void open(String closeMethodName) {
        this.guard.open(closeMethodName);
    }

    public final void close() {
        this.guard.close();
    }

    public final void warnIfOpen() {
        this.guard.warnIfOpen();
    }

    interface Guard {
        void close();

        void warnIfOpen();

        void open(String closeMethodName);
    }

    static final class CloseGuardGuard implements Guard {
        private final CloseGuard closeGuard = new CloseGuard();

        @Override
        public final void open(String closeMethodName) {
            this.closeGuard.open(closeMethodName);
        }

        @Override
        public final void close() {
            this.closeGuard.close();
        }

        @Override
        public final void warnIfOpen() {
            this.closeGuard.warnIfOpen();
        }
    }

    static final class NoopGuard implements Guard {
        @Override
        public final void open(String closeMethodName) {
            // Still rejects a null name even though nothing is tracked on these releases.
            if (closeMethodName == null) {
                throw new NullPointerException("CloseMethodName must not be null.");
            }
        }

        @Override
        public final void close() {
        }

        @Override
        public final void warnIfOpen() {
        }
    }
}
