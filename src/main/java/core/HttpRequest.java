/*
 * Posts a JSON byte body to a fixed url and header set, on the shared client from
 * HttpClientHolder. The constructor turns a null header map into an empty header set. post blocks
 * the calling thread until the response arrives.
 */
package core;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import common.HttpClientHolder;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** One JSON request to a url with the given headers, sent on the app's shared HTTP client. */
public class HttpRequest {
    public final String url;
    public final Headers headers;
    public final MediaType mediaType = MediaType.parse("application/json");

    public HttpRequest(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = Headers.of(headers == null ? Collections.<String, String>emptyMap() : headers);
    }

    public Response post(byte[] body) throws IOException {
        Request request = new Request.Builder().url(url).headers(headers)
                .post(RequestBody.create(mediaType, body)).build();
        // The returned Response is the caller's to close.
        return HttpClientHolder.getClient().newCall(request).execute();
    }
}
