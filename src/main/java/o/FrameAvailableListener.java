/*
 * Sets the owning renderer's frameAvailable flag each time the SurfaceTexture reports a new frame;
 * this listener never clears it.
 */
package o;

import android.graphics.SurfaceTexture;

public final class FrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {
  public final SurfaceTextureRenderer owner;

  @Override
  public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
    this.owner.frameAvailable.set(true);
  }

  public FrameAvailableListener(SurfaceTextureRenderer owner) {
    this.owner = owner;
  }
}
