/*
 * Handles a click in the track dialog: when the owner's player exists and reports command 29
 * available, it rebuilds the player's track parameters with type 1 overrides cleared and type 1
 * enabled, applies them through the object Util.invokeMethod returns for the player, stores the
 * auto label as the type 1 name and dismisses the dialog.
 */
package o;

import android.view.View;

public final class TrackSelectionClickListener implements View.OnClickListener {
    public final TrackSelectionDialog.AutoTrackListener listener;

    @Override
    public final void onClick(View view) {
        TrackSelectionDialog.AutoTrackListener autoTrackListener = this.listener;
        // If the player is null or the command is unavailable, the click does nothing and the
        // dialog stays open.
        if (autoTrackListener.owner.player != null && autoTrackListener.owner.player.isCommandAvailable(29)) {
            TrackParameters trackParameters = autoTrackListener.owner.player.getTrackSelectionParameters();
            ((TrackParametersApplier) Util.invokeMethod(new Object[]{autoTrackListener.owner.player}, -290531781, 290531797, (int) System.currentTimeMillis())).apply(
                    trackParameters.buildUpon().clearOverridesOfType(1).setTrackTypeDisabled(1, false).build()
            );
            TrackSelectionDialog.TrackNameHolder trackNameHolder = autoTrackListener.owner.trackNameHolder;
            String string = autoTrackListener.owner.getResources().getString(androidx.media3.ui.R.string.exo_track_selection_auto);
            // Slot 1 of names is overwritten, so the holder now carries the auto label for type 1.
            trackNameHolder.names[1] = string;
            autoTrackListener.owner.dialog.dismiss();
        }
    }

    public TrackSelectionClickListener(TrackSelectionDialog.AutoTrackListener autoTrackListener) {
        this.listener = autoTrackListener;
    }
}
