/*
 * Holds an Android LogSessionId wrapped in SessionIdWrapper, or a null id. The no-argument
 * constructor leaves id null and is allowed only below API 31. On 31 or later it throws
 * IllegalStateException, so callers there pass a LogSessionId instead.
 */
package o;

import android.media.metrics.LogSessionId;
import androidx.media3.common.util.Util;

public final class MetricsSessionId
{
    static {
        // NONE needs LogSessionId, so it is touched only when SDK_INT is at least 31, the level
        // where that class exists.
        if (Util.SDK_INT < 31) {
            new MetricsSessionId();
        }
        else {
            new MetricsSessionId(SessionIdWrapper.NONE);
        }
    }
    
    public final SessionIdWrapper id;
    
    public MetricsSessionId() {
        this((SessionIdWrapper)null);
        if (Util.SDK_INT < 31) {
            return;
        }
        throw new IllegalStateException();
    }
    
    public MetricsSessionId(final LogSessionId logSessionId) {
        this(new SessionIdWrapper(logSessionId));
    }
    
    private MetricsSessionId(final SessionIdWrapper id) {
        this.id = id;
    }
    
    public static final class SessionIdWrapper
    {
        public static final SessionIdWrapper NONE;
        public final LogSessionId logSessionId;
        
        static {
            NONE = new SessionIdWrapper(LogSessionId.LOG_SESSION_ID_NONE);
        }
        
        public SessionIdWrapper(final LogSessionId logSessionId) {
            this.logSessionId = logSessionId;
        }
    }
}
