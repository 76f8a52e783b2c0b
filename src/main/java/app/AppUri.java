/*
 * Turns a URI string or a map into an AppUri holding scheme, authority, raw query text or typed
 * params, and whether the scheme is prirero. parse and parseUri read a string, and fromMap reads
 * the "method" and "params" keys. In each path any exception is logged under URI_TAG and yields a
 * NullUri rather than null. toFunction then builds a PrireRoFunction from the result, while a
 * NullUri gives an EmptyFunction.
 */
package app;

import android.net.Uri;

import com.prirero.android.functions.EmptyFunction;
import com.prirero.android.functions.PrireRoFunction;
import com.prirero.android.helpers.CouchTyper;

import java.util.Collections;
import java.util.Map;

public class AppUri {
    private static String URI_TAG = "PrireRoUri";

    public String authority;
    public boolean beforeStart;
    /** The URI runs one of the app's own functions (scheme prirero). */
    public boolean isPrireRo;
    public String queryParams;
    public Map<String, Object> params;

    public Uri rootUri;
    public String scheme;

    public static AppUri parse(String uriString, boolean withBounce) {
        AppUri prireRoUri = parseUri(uriString);
        // parseUri never returns null, so the flag is set even on a NullUri.
        prireRoUri.beforeStart = withBounce;

        return prireRoUri;
    }

    public static AppUri parseUri(String uri) {
        try {
            Uri uri1 = Uri.parse(uri);
            // A null string makes this call or Uri.parse throw, which the catch turns into a
            // NullUri.
            int queryParamIndex = uri.indexOf("?");
            AppUri uriObj = new AppUri();
            uriObj.rootUri = uri1;

            uriObj.scheme = uri1.getScheme();
            uriObj.authority = uri1.getAuthority();
            uriObj.isPrireRo = "prirero".equals(uriObj.scheme);
            String queryParams = (queryParamIndex > 0 ? uri.substring(queryParamIndex + 1)
                    : null);
            uriObj.queryParams = (queryParams != null)
                    ? queryParams.trim()
                    : null;

            return uriObj;
        } catch (Exception e) {
            Logger.error(URI_TAG, "Caught exception while trying to parse uri", e);
            return new NullUri();
        }
    }

    /**
     * Scheme is always "prirero". A missing "method" gives an empty authority, and missing params
     * give an empty map. queryParams and rootUri stay null.
     */
    public static AppUri fromMap(Map map) {
        try {
            AppUri uri = new AppUri();

            uri.scheme = "prirero";
            uri.isPrireRo = true;
            Object authority = map.get("method");
            // A null map makes map.get throw, so the catch returns a NullUri.
            uri.authority = (authority != null) ? authority.toString() : "";
            Map<String, Object> params = CouchTyper.asMap(map.get("params"), CouchTyper.FAIL.LOG);

            uri.params = (params != null) ? params
                    : Collections.<String, Object>emptyMap();

            return uri;
        } catch (Exception e) {
            Logger.error(URI_TAG, "Caught exception while trying to parse uri", e);
            return new NullUri();
        }
    }

    /**
     * toFunction gives an EmptyFunction bound to this instance instead of using
     * PrireRoFunction.create.
     */
    final static class NullUri extends AppUri {
        @Override
        public final PrireRoFunction toFunction() {
            // Double-brace initializer: an anonymous EmptyFunction subclass whose instance block
            // binds the outer NullUri as its uri.
            return new EmptyFunction() {{
                setUri(NullUri.this);
            }};
        }
    }

    public PrireRoFunction toFunction() {
        return PrireRoFunction.create(this);
    }

    @Override
    public String toString() {
        return "PrireRoUri{" +
                "mAuthority='" + authority + '\'' +
                ", mBeforeStart=" + beforeStart +
                ", mQueryParams='" + queryParams + '\'' +
                ", mParams=" + params +
                ", mRootUri=" + rootUri +
                ", mScheme='" + scheme + '\'' +
                '}';
    }
}
