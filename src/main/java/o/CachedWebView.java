package o;

import android.content.Context;
import android.webkit.WebView;

import java.util.Map;

/** A web view kept in the ViewPool for reuse; one in use on a screen is not destroyed by a flush. */
public class CachedWebView extends WebView {
    private boolean inUse;

    public CachedWebView(Context context) {
        super(context);
    }

    public boolean isInUse() {
        return inUse;
    }

    public void setInUse(boolean inUse) {
        this.inUse = inUse;
    }

    /** Routes a call by its keys: 4 loads the url with the headers. */
    @SuppressWarnings("unchecked")
    public static Object dispatch(Object[] args, int code, int offset, int seed) {
        CachedWebView view = (CachedWebView) args[0];
        if (code + offset == 4) {
            view.loadUrl((String) args[1], (Map<String, String>) args[2]);
        }
        return null;
    }
}
