// Stand-in for PSPDFKit (not served by Maven Central): an annotation's property store, read and written by numeric key.
package com.pspdfkit.internal;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class AnnotationProperties {
    private final Map<Integer, Object> values = new HashMap<>();

    public void a(int key, Object value) { values.put(key, value); }

    public Integer a(int key, int defaultValue) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public Date b(int key) {
        Object value = values.get(key);
        return value instanceof Date ? (Date) value : null;
    }
}
