/*
 * Loads the ActivationInfo login configuration from a server at the configured or default base
 * URL, or from a bundled JSON asset if that fails, and keeps its i18n map in static state. Both
 * loaders overwrite that shared map, so the translate methods use whichever load ran last. They
 * return an empty string until a load has set the map.
 */
package o;

import com.prirero.android.models.ActivationInfo;
import com.prirero.android.utils.ObjectMapperFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public final class ActivationHelper {
    private static final ContextHolder appContext = ContextHolder.INSTANCE;
    private static final PlaceholderResolver resolver = suffixAppender.getIsoParser();
    private static final String TAG = "ActivationHelper";
    private static Map<String, Object> i18nStrings = null;

    // Loads the login configuration from the server and falls back to the bundled asset on failure.
    public static ActivationInfo loadConfig() throws IOException {
        ActivationInfo activationInfo;
        String baseUrl = suffixAppender.getSettings().getBaseUrl();
        // An empty configured base URL falls back to the app context's default.
        if (baseUrl.isEmpty()) {
            baseUrl = appContext.getDefaultBaseUrl();
        }
        ConfigService configService = new ConfigService(StringTable.create(baseUrl));
        try {
            InputStream byteStream = configService.fetch().body().byteStream();
            ActivationInfo loadedInfo = ObjectMapperFactory.getObjectMapper().readValue(byteStream, ActivationInfo.class);
            byteStream.close();
            i18nStrings = loadedInfo.i18n;
            // A response without pages counts as a failure even though the i18n map was already
            // stored from it; the fallback load then replaces that map.
            if (loadedInfo.pages == null) {
                throw new Exception("no pages from the api");
            }
            activationInfo = loadedInfo;
            return activationInfo;
        } catch (Exception e) {
            // Network, parsing and missing-pages failures all end here, while an IOException from
            // the fallback load itself propagates to the caller.
            ErrorLogger.error(TAG, "Unable to load login config [1720]", e);
            Analytics.track(1720, "activation.login_conf_failed");
            return loadFallbackConfig();
        }
    }

    public static ActivationInfo loadFallbackConfig() throws IOException {
        // Cleared first so that a failed asset read leaves no strings from an earlier load behind.
        i18nStrings = null;
        InputStream stream = appContext.getResources().getAssets().open("login_conf_fallback.json");
        ActivationInfo activationInfo = ObjectMapperFactory.getObjectMapper().readValue(stream, ActivationInfo.class);
        stream.close();
        i18nStrings = activationInfo.i18n;
        return activationInfo;
    }

    public static String translate(String key) {
        Map<String, Object> map = i18nStrings;
        if (map == null) {
            return "";
        }
        return resolver.replaceAll(key, map);
    }

    public static String translate(String key, String fallback) {
        if (i18nStrings == null) {
            return "";
        }
        if (key == null || key.isEmpty()) {
            // With no key, the fallback text is resolved on its own.
            return resolver.replaceAll(fallback);
        }
        // A lookup that yields the key itself means there is no translation for it.
        if (resolver.lookup(key, i18nStrings).equalsIgnoreCase(key)) {
            return resolver.format(fallback);
        }
        return resolver.replaceAll(key, i18nStrings);
    }
}
