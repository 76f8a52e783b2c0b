/*
 * Turns rotation-vector sensor events into a 4x4 rotation matrix and a roll angle, and hands both
 * to every registered listener. Each event is remapped for the current display rotation. The roll
 * is read from a further remap, and the matrix is turned 90 degrees about X and multiplied by a
 * correction matrix fixed from the first event. The scratch arrays are reused across events, and
 * listeners get the same matrix array each time, overwritten on the next event.
 */
package o;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.Matrix;
import android.view.Display;
import android.view.Surface;

final class OrientationSensorListener implements SensorEventListener {
  /**
   * Each 16-element array is a 4x4 matrix in the layout used by SensorManager and Matrix;
   * tempMatrix is scratch space shared by several steps.
   */
  private final float[] rotationMatrix = new float[16];
  private final float[] tempMatrix = new float[16];
  private final float[] correctionMatrix = new float[16];
  private final float[] orientationAngles = new float[3];
  /**
   * Called in array order; if it is empty, events are still processed.
   */
  private final MatrixListener[] listeners;
  private final Display display;
  /**
   * False until the first event has filled correctionMatrix.
   */
  private boolean initialized;

  public interface MatrixListener {
    void onMatrixChanged(float[] matrix, float roll);
  }

  public OrientationSensorListener(Display display, MatrixListener... listeners) {
    this.display = display;
    this.listeners = listeners;
  }

  @Override
  public final void onSensorChanged(SensorEvent event) {
    // With a 16-element target, getRotationMatrixFromVector fills a full 4x4 matrix.
    SensorManager.getRotationMatrixFromVector(this.rotationMatrix, event.values);
    float[] worldMatrix = this.rotationMatrix;
    int axisY;
    int axisX;
    // The four display rotations are handled; any other value throws. Each case copies into
    // tempMatrix first because remapCoordinateSystem needs distinct input and output arrays.
    switch (this.display.getRotation()) {
      // The natural orientation needs no remap.
      case Surface.ROTATION_0:
        break;
      case Surface.ROTATION_90: {
        axisX = SensorManager.AXIS_Y;
        axisY = SensorManager.AXIS_MINUS_X;
        float[] tmp = this.tempMatrix;
        System.arraycopy(worldMatrix, 0, tmp, 0, tmp.length);
        SensorManager.remapCoordinateSystem(this.tempMatrix, axisX, axisY, worldMatrix);
        break;
      }
      case Surface.ROTATION_180: {
        axisX = SensorManager.AXIS_MINUS_X;
        axisY = SensorManager.AXIS_MINUS_Y;
        float[] tmp = this.tempMatrix;
        System.arraycopy(worldMatrix, 0, tmp, 0, tmp.length);
        SensorManager.remapCoordinateSystem(this.tempMatrix, axisX, axisY, worldMatrix);
        break;
      }
      case Surface.ROTATION_270: {
        axisX = SensorManager.AXIS_MINUS_Y;
        axisY = SensorManager.AXIS_X;
        float[] tmp = this.tempMatrix;
        System.arraycopy(worldMatrix, 0, tmp, 0, tmp.length);
        SensorManager.remapCoordinateSystem(this.tempMatrix, axisX, axisY, worldMatrix);
        break;
      }
      default:
        throw new IllegalStateException();
    }

    // The result goes to tempMatrix, so rotationMatrix keeps the display-corrected matrix that
    // listeners will receive.
    SensorManager.remapCoordinateSystem(this.rotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_MINUS_Z, this.tempMatrix);
    SensorManager.getOrientation(this.tempMatrix, this.orientationAngles);
    // getOrientation stores azimuth, pitch and roll in radians, so index 2 is the roll.
    float roll = this.orientationAngles[2];
    // Rotates the matrix in place by 90 degrees about the X axis.
    Matrix.rotateM(this.rotationMatrix, 0, 90.0F, 1.0F, 0.0F, 0.0F);
    float[] rotationMatrix = this.rotationMatrix;
    // The first reading defines the reference orientation.
    if (!this.initialized) {
      // computeYawRotation sees only the first matrix; all later events reuse the correction it
      // produced.
      ResourceEventDownloadCompanion.computeYawRotation(this.correctionMatrix, rotationMatrix);
      this.initialized = true;
    }

    float[] tmp = this.tempMatrix;
    // multiplyMM gives undefined results when the output overlaps an input, so the matrix is
    // copied to tempMatrix first.
    System.arraycopy(rotationMatrix, 0, tmp, 0, tmp.length);
    Matrix.multiplyMM(rotationMatrix, 0, tmp, 0, this.correctionMatrix, 0);
    float[] finalMatrix = this.rotationMatrix;
    MatrixListener[] listeners = this.listeners;
    int count = listeners.length;

    for(int i = 0; i < count; ++i) {
      MatrixListener listener = listeners[i];
      listener.onMatrixChanged(finalMatrix, roll);
    }

  }

  @Override
  public final void onAccuracyChanged(Sensor sensor, int accuracy) {
  }
}
