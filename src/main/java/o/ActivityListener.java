/*
 * Callbacks for setting an activity's title from its configuration and for user-interface
 * visibility changes.
 */
package o;

import com.pspdfkit.configuration.activity.PdfActivityConfiguration;

public interface ActivityListener extends BaseActivityListener {
    void onSetActivityTitle(PdfActivityConfiguration configuration, ActivityTitle title);

    void onUserInterfaceVisibilityChanged(boolean visible);
}
