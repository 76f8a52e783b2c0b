/*
 * Ignores the value the WebView returns. It passes the stored ScriptHandler to
 * ScriptHandler.dispatch, along with fixed integers and the current time cast to int.
 */
package app;

import android.webkit.ValueCallback;

public final class ScriptResultCallback implements ValueCallback
{
    private ScriptHandler target;
    
    @Override
    public final void onReceiveValue(final Object value) {
        // Hands the stored handler to the shared dispatcher
        ScriptHandler.dispatch(new Object[] { this.target }, 305634247, -305634244, (int)System.currentTimeMillis());
    }
    
    public ScriptResultCallback(final ScriptHandler target) {
        this.target = target;
    }
}
