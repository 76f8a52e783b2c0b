/*
 * Process-wide cache of suggestion data keyed by string, created on the first getInstance call.
 */
package o;

import com.prirero.android.models.block.common.HintEditTextBlockCreator;

import java.util.HashMap;
import java.util.Map;

public final class SuggestionCache {
    private static SuggestionCache instance;
    private Map<String, HintEditTextBlockCreator.SuggestionData> suggestions;

    private SuggestionCache() {
        this.suggestions = new HashMap();
    }

    public static SuggestionCache getInstance() {
        // Only the first call creates the cache, and every later call returns that same object.
        if (instance == null) {
            instance = new SuggestionCache();
        }
        return instance;
    }

    /**
     * Returns the live map itself, so entries a caller adds or removes are seen by every other
     * user.
     */
    public final Map<String, HintEditTextBlockCreator.SuggestionData> getSuggestions() {
        return this.suggestions;
    }
}
