/*
 * Renders Mustache templates against a scope object and caches each compiled template under its
 * source text. Single strings go through render, while renderMap and renderCollection walk nested
 * maps and collections and render every string key and value. A DoNotRenderValues scope turns
 * rendering off, and any failure is logged and yields an empty string.
 */
package o;

import android.text.TextUtils;

import com.prirero.android.utils.DoNotRenderValues;
import com.prirero.android.utils.RenderValues;

import com.samskivert.mustache.Mustache;
import common.Logger;
import com.samskivert.mustache.Template;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class TemplateRenderer {

    private static final String TAG = "MustacheHelper";

    // Compiled templates keyed by their source text.
    private static ConcurrentMap<String, Template> cache = new ConcurrentHashMap<>(500);

    public static String render(String template, Object scope) {
        // This identity check runs before the empty check, so with this scope even a null template
        // comes back unchanged.
        if (scope == DoNotRenderValues.INSTANCE) {
            return template;
        }

        try {
            if (TextUtils.isEmpty(template)) {
                return "";
            }

            final Template mustache;
            if (!cache.containsKey(template)) {
                // defaultValue("") makes variables missing from the scope render as empty text
                // instead of failing.
                mustache = Mustache.compiler()
                        .defaultValue("")
                        .compile(template);
                cache.put(template, mustache);
            } else {
                mustache = cache.get(template);
            }

            return mustache.execute(scope);
        } catch (Exception e) {
            // Every compile or execute error ends here, so callers always get a string and never
            // an exception.
            Logger.log(TAG, "Failed to execute template:" + template + " error: " + e.getMessage());
            return "";
        }
    }

    public static String render(String template) {
        return render(template, new RenderValues());
    }

    public static String render(String template, String key, String value) {
        final Map<String, Object> scope = new RenderValues();
        scope.put(key, value);
        return render(template, scope);
    }

    public static String renderKey(String key, Map<String, Object> scope, RenderValues defaultTemplateValues) {
        Object raw = scope.get(key);
        // A missing or null key renders the empty template, giving "".
        return TemplateRenderer.render(raw == null ? "" : raw.toString(), defaultTemplateValues);
    }

    public static Map<String, Object> renderMap(Map<String, Object> map, Object value) {
        // LinkedHashMap keeps the source order; if two keys render to the same text, the later
        // entry overwrites the earlier one.
        Map<String, Object> copy = new LinkedHashMap<>(map.size());
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            final String key = render(entry.getKey(), value);
            final Object entryValue = renderValue(entry.getValue(), value);
            copy.put(key, entryValue);
        }
        return copy;
    }

    private static Object renderValue(Object entry, Object value) {
        Object renderedValue = entry;
        if (entry instanceof Map) {
            renderedValue = renderMap((Map)entry, value);
        } else if (entry instanceof Collection) {
            renderedValue = renderCollection((Collection)entry, value);
        } else if (entry instanceof String || entry == null) {
            // A null entry counts as an empty template and becomes "", except under
            // DoNotRenderValues, where it stays null; other types such as numbers are returned as
            // they are.
            renderedValue = render((String) entry, value);
        }
        return renderedValue;
    }

    private static Object renderCollection(Collection entries, Object value) {
        // Any collection, including a set, comes back as an ArrayList in iteration order.
        List<Object> copy = new ArrayList<>(entries.size());
        for (Object subItem : entries) {
            copy.add(renderValue(subItem, value));
        }
        return copy;
    }
}
