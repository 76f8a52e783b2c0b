/*
 * Wraps an IBinder as a Token whose equals and hashCode delegate to the binder, so two wrappers of
 * one binder compare equal.
 */
package o;

import android.os.IBinder;

class BinderToken implements Token {
    private final IBinder binder;

    BinderToken(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof BinderToken) && ((BinderToken) obj).binder.equals(this.binder);
    }

    @Override
    public int hashCode() {
        return this.binder.hashCode();
    }
}
