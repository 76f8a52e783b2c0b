/*
 * Immutable value holding the wait time, in milliseconds, reported for the next request, with
 * value equality against any LogResponse.
 */
package o;

import com.google.android.datatransport.cct.internal.LogResponse;

final class LogResponseImpl extends LogResponse
{
    private final long nextRequestWaitMillis;
    
    LogResponseImpl(final long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }
    
    @Override
    public final long getNextRequestWaitMillis() {
        return this.nextRequestWaitMillis;
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("LogResponse{nextRequestWaitMillis=");
        sb.append(this.nextRequestWaitMillis);
        sb.append("}");
        return sb.toString();
    }
    
    @Override
    public final boolean equals(final Object o) {
        boolean result = true;
        if (o == this) {
            return true;
        }
        // Any LogResponse implementation can be equal to this one; only the wait value is
        // compared.
        if (o instanceof LogResponse) {
            if (this.nextRequestWaitMillis != ((LogResponse)o).getNextRequestWaitMillis()) {
                result = false;
            }
            return result;
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        final long nextRequestWaitMillis = this.nextRequestWaitMillis;
        // Folds the high 32 bits of the long into the low ones, then XORs with 0xF4243; e.g. a
        // wait of 0 hashes to 0xF4243 and a wait of 1 to 0xF4242.
        return (int)(nextRequestWaitMillis ^ nextRequestWaitMillis >>> 32) ^ 0xF4243;
    }
}
