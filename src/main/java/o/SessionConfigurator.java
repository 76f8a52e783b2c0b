/*
 * Declares collecting configs, building a SessionConfig from a source and three output targets,
 * removing items, stopping, and per-Handle status and priority queries.
 */
package o;

import androidx.camera.core.impl.SessionConfig;

public interface SessionConfigurator
{
    void addConfig(final androidx.camera.core.impl.Config p0);
    
    void clearAll();
    
    int getStatus(final Handle p0);
    
    SessionConfig createSessionConfig(final SessionSource p0, final OutputTarget p1, final OutputTarget p2, final OutputTarget p3);
    
    void removeItem(final SessionItem p0);
    
    void stop();
    
    int getPriority(final Handle p0);
    
    public interface Handle
    {
    }
}
