/*
 * Abstract base for controlling an Animator subtype T: subclasses implement setup, start, end,
 * reverse and cancel, and may use the preallocated int and float arrays and the DownloadException
 * set through setToViewConnectivity.
 */
package o;

import android.animation.Animator;

abstract class AnimatorController<T extends Animator> {
  protected final int[] intValues = new int[1];
  protected final float[] floatValues = new float[2];
  protected DownloadException toViewConnectivity;

  protected AnimatorController() {
  }

  protected final void setToViewConnectivity(DownloadException toViewConnectivity) {
    this.toViewConnectivity = toViewConnectivity;
  }

  public abstract void cancel();

  abstract void end();

  public abstract void reverse();

  abstract void setup();

  abstract void start();

  public abstract void start(ZipCombineTransform.Listener listener);
}
