/*
 * Saves a file as an attachment on a remote JSON document, using three HTTP calls on a background
 * task. It GETs the document at the rendered URL, merges the rendered "body" fields into it and
 * PUTs it back. It then PUTs the file from attach.filepath under attach.name, using the revision
 * from that PUT's reply. The GET's status, message, headers and body are stored in renderValues,
 * where the body-field and event-target templates rendered afterwards can read them. When the task
 * ends, each "on" entry whose event matches "success" or "failure" has its target rendered and run
 * as another function on the same fragment.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.utils.ObjectMapperFactory;
import com.prirero.android.utils.RenderValues;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.AppUri;
import common.BackgroundTask;
import common.HttpClientHolder;
import common.Logger;
import o.MainApplication;
import o.TemplateRenderer;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SaveAttachFunction extends PrireRoFunction {

    protected static final MainApplication mApp = MainApplication.getInstance();

    protected static final String TAG = "SaveAttachFunction";

    public SaveAttachFunction() {
    }

    @Override
    public void execute(final Fragment fragment) {
        Logger.info("[Couch removal] - execute");
        final RenderValues renderValues = new RenderValues();
        final Map<String, Object> parameters = getParameters();

        // Rendered while renderValues is still empty, before any response data exists.
        final String url = TemplateRenderer.render((String)parameters.get("url"), renderValues);
        final Map<String, String> headers = (Map<String, String>)parameters.get("headers");
        final Map<String, String> body = (Map<String, String>) parameters.get("body");
        final Map<String, String> attach = (Map<String, String>) parameters.get("attach");
        final List<Map<String, String>> events = (List<Map<String, String>>) parameters.get("on");

        BackgroundTask task = new BackgroundTask() {

            @SuppressWarnings("unchecked")
            @Override
            public void doInBackground() throws Exception {

                ObjectMapper mapper = ObjectMapperFactory.getObjectMapper();
                OkHttpClient httpClient = HttpClientHolder.getClient();

                Map<String, String> linkedHeaderMap = new HashMap<>();
                // One builder holds the rendered headers for all three requests, so the
                // Content-Type added before the GET is carried on the later requests as well.
                Headers.Builder shortHeaderBuilder = new Headers.Builder();
                if(headers != null) {
                    for(Map.Entry<String, String> headerEntry : headers.entrySet()) {
                        String key = TemplateRenderer.render(headerEntry.getKey(), renderValues);
                        String value = TemplateRenderer.render(headerEntry.getValue(), renderValues);
                        linkedHeaderMap.put(key, value);
                        shortHeaderBuilder.add(key, value);
                    }
                }

                Map<String, Object> remoteJson = null;
                URL remoteUrl = new URL(url);
                int status = 0;
                String remoteBody = null;
                {
                    shortHeaderBuilder.add("Content-Type","application/json");
                    Request getRequest = new Request.Builder().url(remoteUrl).headers(shortHeaderBuilder.build()).get().build();
                    Response remoteResponse = httpClient.newCall(getRequest).execute();
                    status = remoteResponse.code();

                    // string() reads the whole response body into memory and closes it.
                    remoteBody = remoteResponse.body().string();

                    Iterator<String> iterator = remoteResponse.headers().names().iterator();
                    Map<String, String> renderHeaders = new HashMap<>();
                    while(iterator.hasNext()) {
                        String name = iterator.next();
                        String value = remoteResponse.header(name);
                        renderHeaders.put(name, value);
                    }

                    // These keys let later templates refer to the GET result, for example a
                    // status_code of 404.
                    renderValues.put("status_code", status);
                    renderValues.put("localized_status_code", remoteResponse.message());
                    renderValues.put("headers", renderHeaders);
                    renderValues.put("body", remoteBody);

                    // A 2xx or 3xx reply is parsed as the document to update. Any other status,
                    // such as 404, records the reply text as "error" and starts from an empty map,
                    // so the PUT carries only the body fields.
                    if (status >= 200 && status < 400) {
                        remoteJson = mapper.readValue(remoteBody, Map.class);
                    } else {
                        renderValues.put("error", remoteBody);
                        remoteJson = new HashMap<>();
                    }

                    // Body fields overwrite same-named fields of the fetched document, and their
                    // templates can use status_code, headers and body.
                    if(body != null) {
                        for(Map.Entry<String, String> bodyEntry : body.entrySet()) {
                            String key = TemplateRenderer.render(bodyEntry.getKey(), renderValues);
                            String value = TemplateRenderer.render(bodyEntry.getValue(), renderValues);

                            remoteJson.put(key, value);
                        }
                    }
                }
                String remoteJsonString = mapper.writeValueAsString(remoteJson);


                // The merged document, including every field the GET returned, is PUT back to the
                // same URL as JSON.
                Request putRequest = new Request.Builder().url(url).headers(shortHeaderBuilder.build()).put(RequestBody.create(MediaType.parse("application/json"), remoteJsonString)).build();
                Response putResponse = httpClient.newCall(putRequest).execute();
                int putStatus = putResponse.code();
                if(putStatus >= 200 && putStatus < 400) {
                    //Upload file now
                    Map<String, Object> resultJson = mapper.readValue(putResponse.body().byteStream(), Map.class);
                    boolean ok = (boolean)resultJson.get("ok");
                    if(ok) {
                        String revision = (String)resultJson.get("rev");
                        // For example, a URL ending in /doc, name photo.jpg and rev 2-a give
                        // .../doc/photo.jpg?rev=2-a. Neither the name nor the revision is
                        // URL-encoded.
                        String attachUrl = url+"/"+attach.get("name")+"?rev="+revision;
                        String filePath = attach.get("filepath");
                        File file = new File(filePath);
                        // The file is always sent as image/jpeg, whatever its real type.
                        Request attachPutRequest = new Request.Builder().url(attachUrl).headers(shortHeaderBuilder.build()).put(RequestBody.create(MediaType.parse("image/jpeg"), file)).build();
                        Response attachResponse = httpClient.newCall(attachPutRequest).execute();
                        putStatus = attachResponse.code();
                        attachResponse.close();
                        // Success needs no further work here; only a status outside 200 to 399
                        // raises an error.
                        if (putStatus >= 200 && putStatus < 400) {
                        } else {
                            throw new Exception("Failed to PUT attachment: " + putStatus + ", remote url: " + attachUrl);
                        }
                    } else {
                        throw new Exception ("Server replied non-ok status");
                    }
                } else {
                    // Closed here because this path never reads the body.
                    putResponse.close();
                    throw new Exception("Failed to PUT doc: "+putStatus+", remote url: "+remoteUrl);
                }
            }

            @Override
            public void onError(Throwable exception) {
                Logger.warn(TAG, "Unable to save attachment", exception);
                // The exception message is exposed to failure-event templates as "error",
                // replacing any error body stored from the GET.
                renderValues.put("error", exception.getMessage());
                executeEvents("failure");
            }

            @Override
            public void onSuccess() {
                executeEvents("success");
            }

            protected void executeEvents(String eventType) {
                // events must be non-null. Event names match without regard to case, and every
                // matching entry runs in list order.
                for(Map<String, String> on : events) {
                    String curr = on.get("event");
                    if(curr != null && curr.equalsIgnoreCase(eventType)) {
                        String target = on.get("target");
                        target = TemplateRenderer.render(target, renderValues);
                        // The target is rendered with the final renderValues, parsed as an AppUri,
                        // and its function is executed on the original fragment.
                        AppUri.parseUri(target).toFunction().execute(fragment);
                    }
                }
            }
        };
        task.execute();
    }
}
