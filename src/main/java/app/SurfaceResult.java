/*
 * Immutable surface request result holding a result code and a non-null Surface, with equality and
 * hashing based on both.
 */
package app;

import android.view.Surface;

import androidx.camera.core.SurfaceRequest;

public final class SurfaceResult extends SurfaceRequest.Result {
  private final int resultCode;
  private final Surface surface;
  
  public SurfaceResult(int resultCode, Surface surface) {
    this.resultCode = resultCode;
    // Rejecting null here lets equals and hashCode call the surface's methods without further
    // checks.
    if (surface != null) {
      this.surface = surface;
      return;
    } 
    throw new NullPointerException("Null surface");
  }
  
  @Override
  public final int getResultCode() {
    return this.resultCode;
  }
  
  @Override
  public final Surface getSurface() {
    return this.surface;
  }
  
  @Override
  public final String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("Result{resultCode=");
    stringBuilder.append(this.resultCode);
    stringBuilder.append(", surface=");
    stringBuilder.append(this.surface);
    stringBuilder.append("}");
    return stringBuilder.toString();
  }
  
  @Override
  public final boolean equals(Object other) {
    boolean equal = true;
    if (other == this)
      return true; 
    // Any SurfaceRequest.Result with the same code and an equal surface counts as equal, not only
    // this class.
    if (other instanceof SurfaceRequest.Result) {
      SurfaceRequest.Result result = (SurfaceRequest.Result) other;
      return ((this.resultCode != result.getResultCode() || !this.surface.equals(result.getSurface())) ? false : equal);
    } 
    return false;
  }
  
  @Override
  public final int hashCode() {
    // Mixes the result code with a fixed constant and multiplier, then XORs in the surface hash,
    // using the same fields that equals compares.
    return (this.resultCode ^ 0xF4243) * 1000003 ^ this.surface.hashCode();
  }
}
