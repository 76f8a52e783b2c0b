/*
 * Signal listener that passes each received signal's session and first string, along with the
 * stored session and handler, to SessionSignalHandler.handleSignal.
 */
package o;

import com.opentok.android.Session;

public final class SignalForwarder implements Session.SignalListener
{
    private Session session;
    private SessionSignalHandler handler;
    
    @Override
    public final void onSignalReceived(final Session session, final String s, final String s2, final com.opentok.android.Connection connection) {
        SessionSignalHandler.handleSignal(this.session, this.handler, session, s);
    }
    
    public SignalForwarder(final Session session, final SessionSignalHandler handler) {
        this.session = session;
        this.handler = handler;
    }
}
