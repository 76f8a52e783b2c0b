package o;

import androidx.media3.common.util.TimedValueQueue;

final class ResourceEventDownloadCompanion {
    final float[] matrix;
    boolean ready;
    final float[] auxMatrix;
    final TimedValueQueue<float[]> matrixBuffer;

    // Builds a rotation about the Y axis from the Z row's X and Z components of the source matrix.
    public static void computeYawRotation(float[] target, float[] source) {
        androidx.media3.common.util.GlUtil.setToIdentity(target);
        float zComponent = source[10];
        float xComponent = source[8];
        float length = (float) Math.sqrt(zComponent * zComponent + xComponent * xComponent);
        float normalizedZ = target[0] = source[10] / length;
        float sourceX = source[8];
        target[2] = sourceX / length;
        target[8] = -sourceX / length;
        target[10] = normalizedZ;
    }

    public ResourceEventDownloadCompanion() {
        this.matrix = new float[16];
        this.auxMatrix = new float[16];
        this.matrixBuffer = new TimedValueQueue<>();
    }
}
