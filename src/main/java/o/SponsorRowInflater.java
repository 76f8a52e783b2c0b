/*
 * Builds SponsorRowInfo from render values, adding body, time, status, an upper-cased level label
 * and two label colors on top of the base fields. buildRowInfo and preCalculateRow both call one
 * builder, so both return objects filled the same way.
 */
package o;

import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.SponsorRowInfo;
import com.prirero.android.utils.RenderValues;

public final class SponsorRowInflater extends RowInfoInflater {
    /**
     * Keys read from the render values by the builder below.
     */
    private static String bodyKey = "body";
    private static String textColorKey = "text_color";
    private static String levelColorKey = "level_color";
    private static String levelKey = "level";
    private static String timeKey = "time";
    private static String creationTimeKey = "creation_formatted_time";

    @Override
    public final com.prirero.android.ui.inflaters.rowinfo.RowInfo createInfoObject() {
        return new SponsorRowInfo();
    }

    @Override
    public final BaseRowInfo buildRowInfo(RenderValues renderValues) {
        return buildInfo(renderValues);
    }

    private SponsorRowInfo buildInfo(RenderValues renderValues) {
        SponsorRowInfo sponsorRowInfo = (SponsorRowInfo) super.buildRowInfo(renderValues);
        sponsorRowInfo.body = renderString(renderValues, bodyKey);
        // The formatted creation time wins when present; otherwise the raw time value is rendered.
        sponsorRowInfo.time = (renderValues.get(creationTimeKey) == null) ? renderString(renderValues, timeKey) : renderValues.get(creationTimeKey).toString();
        sponsorRowInfo.status = renderString(renderValues, "status");
        // A missing level becomes an empty string, so toString is never called on null and the
        // label ends up empty.
        Object obj = renderValues.get(levelKey);
        if (obj == null) {
            obj = "";
        }
        // Upper-casing uses the default locale.
        sponsorRowInfo.label = obj.toString().toUpperCase();
        ThemeHelper themeHelper = ThemeHelper.getInstance();
        obj = renderValues.get(levelColorKey);
        if (obj == null) {
            obj = "";
        }
        // A missing or unparseable color yields -1 from parseColorOrDefault instead of failing.
        sponsorRowInfo.labelBackgroundColor = themeHelper.parseColorOrDefault(obj.toString(), -1);
        themeHelper = ThemeHelper.getInstance();
        obj = renderValues.get(textColorKey);
        if (obj == null) {
            obj = "";
        }
        // The text color follows the same empty-string and -1 fallback as the background color.
        sponsorRowInfo.labelTextColor = themeHelper.parseColorOrDefault(obj.toString(), -1);
        return sponsorRowInfo;
    }

    @Override
    public final com.prirero.android.ui.inflaters.rowinfo.RowInfo preCalculateRow(RenderValues renderValues) {
        return buildInfo(renderValues);
    }

    @Override
    public final BaseRowInfo createRowInfo() {
        return new SponsorRowInfo();
    }
}
