package o;

import android.widget.ImageView;

/** The PDF screen's toolbar buttons and the listener their clicks go to. */
public final class PdfToolbarHolder {
    public final PdfToolbarCallbacks.Listener listener;
    public ImageView searchButton;
    public ImageView gridButton;
    public ImageView annotateButton;
    public ImageView qaButton;
    public ImageView shareButton;

    public PdfToolbarHolder(PdfToolbarCallbacks.Listener listener) {
        this.listener = listener;
    }
}
