/*
 * Runnable that, each time it runs, calls start on the owner transition's onScreenBlur field.
 */
package o;

public final class ScreenBlurRunnable implements Runnable {
    public final BlurTransition owner;

    public ScreenBlurRunnable(BlurTransition blurTransition) {
        this.owner = blurTransition;
    }

    @Override
    public final void run() {
        this.owner.onScreenBlur.start();
    }
}
