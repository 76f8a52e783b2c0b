package o;

import android.view.Choreographer;

/**
 * An implementation of {@link Choreographer.FrameCallback} that wraps a {@link Runnable}.
 */
public final class RunnableFrameCallback implements Choreographer.FrameCallback {

    public final Runnable runnable;

    /**
     * Wraps the provided {@link Runnable}.
     *
     * @param runnable A {@link Runnable} to wrap.
     */
    public RunnableFrameCallback(Runnable runnable) {
        this.runnable = runnable;
    }

    /**
     * The frame time is ignored, and the runnable runs once for each frame callback it receives.
     */
    @Override
    public void doFrame(long l) {
        runnable.run();
    }

}
