/*
 * Access to one image frame: size, format, pixel stride, raw buffer, a Bitmap copy, and lock and
 * unlock calls. The nested Pool hands out and takes back bitmaps and byte or int arrays for reuse.
 */
package o;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public interface FrameSource {

    public interface Pool {
        Bitmap obtainBitmap(int width, int height, Bitmap.Config config);

        byte[] getBytes(int size);

        int[] getInts(int size);

        void putBytes(byte[] bytes);

        void putInts(int[] ints);

        void releaseBitmap(Bitmap bitmap);
    }

    Bitmap copyBitmap();

    ByteBuffer getBuffer();

    void setConfig(Bitmap.Config config);

    int getFormat();

    int getHeight();

    int getPixelStride();

    int getWidth();

    void lock();

    void unlock();
}
