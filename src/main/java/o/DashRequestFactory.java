/*
 * Builds a Request from a descriptor and a request context by resolving the path against the
 * context target and copying the base URL, referrer, retry count and extra headers onto the
 * builder.
 */
package o;

import android.net.Uri;

import java.util.Map;

public final class DashRequestFactory {
    public static Request create(Descriptor descriptor, String path, RequestContext requestContext, int retryCount, Map<String, String> map) {
        Request.Builder builder = new Request.Builder();
        builder.uri = Uri.parse(UrlUtils.buildUrl(path, requestContext.target));
        builder.baseUrl = requestContext.baseUrl;
        builder.referrer = requestContext.referrer;
        String name = descriptor.getName();
        // When the descriptor has no name, the URL falls back to the first item's value, resolved
        // against the same target; this needs at least one item.
        if (name == null) {
            name = Uri.parse(UrlUtils.buildUrl(descriptor.items.get(0).value, requestContext.target)).toString();
        }
        builder.url = name;
        builder.retryCount = retryCount;
        builder.extraHeaders = map;
        return builder.build();
    }
}
