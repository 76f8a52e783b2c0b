/*
 * Sends a PUT or POST request described by the parameter map on a background task, then fires the
 * "on" nav events as Success or Fail. URL and headers pass through UrlLoader and then HttpRequest,
 * which supply the final URL, headers and media type. For PUT, a body starting with '@' names a
 * local file to upload; any other body is sent as bytes. The Fail events fire for any other
 * method, any thrown exception, and any status outside 200 to 399.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.core.type.TypeReference;
import com.prirero.android.api.UrlLoader;
import com.prirero.android.models.NavEvent;
import com.prirero.android.utils.ObjectMapperFactory;
import com.prirero.android.utils.RenderValues;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import common.BackgroundTask;
import common.HttpClientHolder;
import common.Logger;
import core.HttpRequest;
import core.NavEventHandler;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

class HttpReqFunction extends PrireRoFunction {
    protected static final String TAG = "HttpReqFunction";

    @Override
    public void execute(final Fragment fragment) {
        final Map<String, Object> parameters = getParameters();

        // Converts the raw "on" value into typed NavEvent objects on the calling thread, before
        // the task starts.
        final List<NavEvent> on = ObjectMapperFactory.getObjectMapper().convertValue(parameters.get("on"), new TypeReference<List<NavEvent>>() {});
        final String body = (String) parameters.get("body");
        Map<String, String> headers = (Map<String, String>)parameters.get("headers");
        final String url = (String) parameters.get("url");
        final UrlLoader urlLoader = new UrlLoader(url, headers);

        final String method = (String) parameters.get("method");

        // doInBackground signals failure by throwing; onError and onSuccess then fire the matching
        // events.
        BackgroundTask task = new BackgroundTask() {
            @SuppressWarnings("unchecked")
            @Override
            public void doInBackground() throws Exception {
                int code;
                // The method check ignores case, so "put" also takes this branch.
                if ("PUT".equalsIgnoreCase(method)) {
                    // A body of "@/sdcard/a.jpg", for example, uploads the file at /sdcard/a.jpg,
                    // since substring(1) drops the '@'.
                    if (body != null && !body.isEmpty() && body.charAt(0) == '@') { //File upload
                        File file = new File(body.substring(1));
                        HttpRequest request = new HttpRequest(urlLoader.url, urlLoader.headers);
                        // File uploads use the fixed media type "database/couchdb" rather than the
                        // request's own media type.
                        RequestBody requestBody = RequestBody.create(MediaType.parse("database/couchdb"), file);
                        Request putRequest = new Request.Builder().url(request.url).put(requestBody).headers(request.headers).build();
                        Response putResponse = HttpClientHolder.getClient().newCall(putRequest).execute();
                        code = putResponse.code();
                        putResponse.close();
                    } else {
                        // getBytes() here uses the platform default charset, whereas the POST
                        // branch forces UTF-8. A null body becomes an empty PUT.
                        byte[] postData = body != null ? body.getBytes() : new byte[0]; // String to byte []
                        HttpRequest request = new HttpRequest(urlLoader.url, urlLoader.headers);
                        // Inline bodies take their media type from HttpRequest.
                        RequestBody requestBody = RequestBody.create(request.mediaType, postData);
                        Request putRequest = new Request.Builder().url(request.url).put(requestBody).headers(request.headers).build();
                        Response putResponse = HttpClientHolder.getClient().newCall(putRequest).execute();
                        code = putResponse.code();
                        putResponse.close();
                    }
                } else if ("POST".equalsIgnoreCase(method)) {
                    if (body != null) {
                        // Encoded as UTF-8 regardless of the device's default charset.
                        byte[] postData = body.getBytes("UTF-8");
                        HttpRequest request = new HttpRequest(urlLoader.url, urlLoader.headers);
                        // POST goes through HttpRequest.post. The returned response is closed
                        // right after its code is read.
                        Response postResponse = request.post(postData);
                        code = postResponse.code();
                        postResponse.close();
                    } else {
                        // A null body is posted as zero bytes.
                        byte[] postData = new byte[0];
                        HttpRequest request = new HttpRequest(urlLoader.url, urlLoader.headers);
                        Response postResponse = request.post(postData);
                        code = postResponse.code();
                        postResponse.close();
                    }
                } else {
                    // Also reached when "method" is absent, which produces "Unimplemented httpreq
                    // op: null". The thrown exception routes to onError.
                    String errMessage = "Unimplemented httpreq op: " + parameters.get("method");
                    Logger.error(TAG, errMessage);
                    throw new IllegalArgumentException(errMessage);
                }
                // Redirect codes in the 3xx range count as success; a 404 or 500, for example,
                // throws and triggers the Fail events.
                if(!(code >= 200 && code < 400)) {
                    throw new IOException("Request failed with code " + code);
                }
            }
            @Override
            public void onError(Throwable exception) {
                Logger.warn(TAG, "Failed with error", exception);
                // The events receive an empty RenderValues, so their templates cannot see the
                // error or the status code.
                NavEventHandler.handle(on, NavEvent.NavEventType.Fail, new RenderValues(), fragment.getContext());
            }
            @Override
            public void onSuccess() {
                // Runs only when doInBackground returned without throwing.
                NavEventHandler.handle(on, NavEvent.NavEventType.Success, new RenderValues(), fragment.getContext());
            }
        };
        task.execute();
    }
}
