/*
 * A one-shot attach listener: on the first attach it unregisters itself and asks the view to apply
 * window insets again.
 */
package o;

import androidx.core.view.ViewCompat;
import android.view.View;

final class RequestInsetsOnAttachListener implements View.OnAttachStateChangeListener {
    @Override
    public final void onViewAttachedToWindow(View view) {
        // Removing itself first means later re-attachments never trigger another insets request
        // from this listener.
        view.removeOnAttachStateChangeListener(this);
        ViewCompat.requestApplyInsets(view);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {}
}
