/*
 * Builds an image path under an event's id from the "img" value that the translator finds in the
 * event's description.
 */
package o;

import com.prirero.android.domain.data.model.PrireRoEvent;
import com.prirero.android.utils.RenderValues;

import java.util.Map;

public final class EventImageHelper {
    public static String getEventImageUrl(PrireRoEvent event) {
        // A null event fails at once with a RuntimeException instead of failing later inside the
        // lookup.
        if (event == null) {
            throw new RuntimeException("PrireRoEvent is Null!");
        }
        String s = common.ServiceLocator.getTranslator().findIn("img",
                event.getEventDescription());
        Map<String, Object> renderValues =
                RenderValues.globalValues;
        // Only values that start with "/" get a prefix, so "/pic.png" with eid 7 gives
        // "/7/pic.png"; any other value returns null.
        if (s.startsWith("/")) {
            return "/" + event.getEid() + s;
        }
        return null;
    }
}
