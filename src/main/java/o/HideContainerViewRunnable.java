/*
 * Runnable that, when run, hides the view held by the given ViewContainer by setting its
 * visibility to GONE (8).
 */
package o;

public final class HideContainerViewRunnable
implements Runnable {
    private ViewContainer listenerSet;

    public HideContainerViewRunnable(ViewContainer container) {
        this.listenerSet = container;
    }

    @Override
    public final void run() {
        this.listenerSet.view.setVisibility(8);
    }
}
