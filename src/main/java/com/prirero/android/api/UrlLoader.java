/*
 * Holds a target URL and a map of request headers given at construction, together with a shared
 * Jackson ObjectMapper and an IOException subtype for HTTP failures.
 */
package com.prirero.android.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.utils.ObjectMapperFactory;

import java.io.IOException;
import java.util.Map;

public class UrlLoader {
    private final ObjectMapper objectMapper = ObjectMapperFactory.getObjectMapper();
    public String url;
    public Map<String, String> headers;

    public UrlLoader(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    /**
     * Checked IOException subtype with no message or fields of its own.
     */
    public static class HttpException extends IOException {
        private static final long serialVersionUID = -8862813792689834325L;
    }
}
