/*
 * Caches CachedWebView instances keyed by the hash of a (url, id) pair, with one shared pool
 * reachable through getInstance. getView returns a cached view, detached from its old parent, when
 * reuse is asked for and one exists; otherwise it builds a new view and, for reuse, stores it if
 * the key is free. A message posted to the main-thread handler with a view as obj destroys that
 * view and drops it from the cache unless it is in use.
 */
package o;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class ViewPool
{
    private static ViewPool instance;
    public Map<Integer, CachedWebView> cache;
    public Handler handler;
    
    static {
        // Makes sure PoolConfig is initialised before the pool is used
        final PoolConfig config = PoolConfig.DEFAULT;
    }
    
    public ViewPool() {
        this.cache = new HashMap<Integer, CachedWebView>();
        this.handler = new Handler(Looper.getMainLooper()) {
            public final void handleMessage(final Message message) {
                // The handler casts obj to CachedWebView; a view still in use is left alone and
                // stays cached.
                final CachedWebView webView = (CachedWebView)message.obj;
                if (webView.isInUse()) {
                    return;
                }
                webView.clearCache(false);
                webView.clearView();
                if (webView.getParent() != null && webView.getParent() instanceof ViewGroup) {
                    ((ViewGroup)webView.getParent()).removeView(webView);
                }
                webView.destroy();
                // Removing through values() drops the map entry whose value is this view.
                ViewPool.this.cache.values().remove(webView);
            }
        };
    }
    
    public static ViewPool getInstance() {
        synchronized (ViewPool.class) {
            // Lazy creation under the class lock gives every getInstance caller the same pool.
            if (ViewPool.instance == null) {
                ViewPool.instance = new ViewPool();
            }
            return ViewPool.instance;
        }
    }
    
    public final CachedWebView getView(final Context context, final String url, final Map<String, String> headers, final boolean reuse, final int id) throws RuntimeException {
        // Keys are only the Pair's hash, so two different (url, id) pairs with equal hashes share
        // one slot.
        final int hashCode = new Pair<>(url, id).hashCode();
        CachedWebView view = this.cache.get(hashCode);
        if (reuse && view != null) {
            if (view.getParent() != null) {
                ((ViewGroup)view.getParent()).removeView(view);
            }
        }
        else {
            // Without reuse a fresh view is built on every call and never cached.
            view = new CachedWebView(context);
            // Hands the new view, the url and the headers to the view's setup routine
            CachedWebView.dispatch(new Object[] { view, url, headers }, 2128087406, -2128087402, System.identityHashCode(view));
            if (reuse) {
                // If the key is already taken, the cached view is returned and the newly built one
                // is not kept.
                if (!this.cache.containsKey(hashCode)) {
                    this.cache.put(hashCode, view);
                }
                else {
                    view = this.cache.get(hashCode);
                }
            }
        }
        return view;
    }
}
