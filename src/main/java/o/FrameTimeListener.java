/*
 * Declares a Compose modifier element that is given a frame time through onFrame.
 */
package o;

import androidx.compose.ui.Modifier;

public interface FrameTimeListener extends Modifier.Element {
    void onFrame(long frameTime);
}
