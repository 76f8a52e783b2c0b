package o;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.Matrix;
import android.view.Display;

/**
 * Turns rotation-vector readings into a 4x4 matrix relative to the first reading. It passes that
 * matrix and the roll angle to every listener.
 */
final class OrientationSensorListener implements SensorEventListener {
  private final float[] rotationMatrix = new float[16];
  private final float[] tempMatrix = new float[16];
  private final float[] correctionMatrix = new float[16];
  private final float[] orientationAngles = new float[3];
  private final MatrixListener[] listeners;
  private final Display display;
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
    SensorManager.getRotationMatrixFromVector(this.rotationMatrix, event.values);
    float[] worldMatrix = this.rotationMatrix;
    int axisY;
    int axisX;
    // Values 0 to 3 are the four display rotations; any other value throws. Each case copies into
    // tempMatrix first because remapCoordinateSystem needs distinct input and output arrays.
    switch (this.display.getRotation()) {
      case 0:
        break;
      case 1: {
        axisX = 2;
        axisY = 129;
        float[] tmp = this.tempMatrix;
        System.arraycopy(worldMatrix, 0, tmp, 0, tmp.length);
        SensorManager.remapCoordinateSystem(this.tempMatrix, axisX, axisY, worldMatrix);
        break;
      }
      case 2: {
        axisX = 129;
        axisY = 130;
        float[] tmp = this.tempMatrix;
        System.arraycopy(worldMatrix, 0, tmp, 0, tmp.length);
        SensorManager.remapCoordinateSystem(this.tempMatrix, axisX, axisY, worldMatrix);
        break;
      }
      case 3: {
        axisX = 130;
        axisY = 1;
        float[] tmp = this.tempMatrix;
        System.arraycopy(worldMatrix, 0, tmp, 0, tmp.length);
        SensorManager.remapCoordinateSystem(this.tempMatrix, axisX, axisY, worldMatrix);
        break;
      }
      default:
        throw new IllegalStateException();
    }

    // tempMatrix is overwritten here and only feeds the roll angle, which is read before rotateM
    // changes rotationMatrix.
    SensorManager.remapCoordinateSystem(this.rotationMatrix, 1, 131, this.tempMatrix);
    SensorManager.getOrientation(this.tempMatrix, this.orientationAngles);
    float roll = this.orientationAngles[2];
    Matrix.rotateM(this.rotationMatrix, 0, 90.0F, 1.0F, 0.0F, 0.0F);
    float[] rotationMatrix = this.rotationMatrix;
    // The first reading defines the reference orientation.
    if (!this.initialized) {
      ResourceEventDownloadCompanion.computeYawRotation(this.correctionMatrix, rotationMatrix);
      // initialized is never reset, so the correction stays fixed for this listener's lifetime.
      this.initialized = true;
    }

    float[] tmp = this.tempMatrix;
    System.arraycopy(rotationMatrix, 0, tmp, 0, tmp.length);
    // multiplyMM's result must not overlap its inputs, hence the copy into tempMatrix first.
    Matrix.multiplyMM(rotationMatrix, 0, tmp, 0, this.correctionMatrix, 0);
    float[] finalMatrix = this.rotationMatrix;
    MatrixListener[] listeners = this.listeners;
    int count = listeners.length;

    for(int i = 0; i < count; ++i) {
      MatrixListener listener = listeners[i];
      // Every listener gets the same shared array, which the next event overwrites. Listeners that
      // keep it must copy it.
      listener.onMatrixChanged(finalMatrix, roll);
    }

  }

  @Override
  public final void onAccuracyChanged(Sensor sensor, int accuracy) {
  }
}
