/*
 * Supplies an Android Window to callers that need one from an implementer.
 */
package o;

import android.view.Window;

public interface WindowProvider {
    Window getWindow();
}
