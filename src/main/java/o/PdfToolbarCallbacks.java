package o;

/** The PDF screen's toolbar buttons, as the screen handles them. */
public final class PdfToolbarCallbacks {
    private PdfToolbarCallbacks() {}

    public interface Listener {
        void onSearchClicked();
        void onGridClicked();
        void onEditClicked();
        void onQnAClicked();
        void onShareClicked();
    }
}
