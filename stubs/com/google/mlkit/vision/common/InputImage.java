// Stand-in for ML Kit's com.google.mlkit.vision.common.InputImage (ML Kit is not served by Maven Central):
// the picture a detector reads, held as a Bitmap.
package com.google.mlkit.vision.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.media.Image;
import android.net.Uri;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class InputImage {
    private final Bitmap bitmap;
    private final int rotationDegrees;

    private InputImage(Bitmap bitmap, int rotationDegrees) {
        this.bitmap = bitmap;
        this.rotationDegrees = rotationDegrees;
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        return new InputImage(bitmap, rotationDegrees);
    }

    /** Reads an encoded (JPEG format) media image, as the camera stand-in gives. */
    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        // This stub reads only JPEG media images and throws IllegalArgumentException for any other
        // format, whereas ML Kit accepts YUV_420_888 camera frames.
        if (image.getFormat() != ImageFormat.JPEG) {
            throw new IllegalArgumentException("Only encoded (JPEG format) images can be read");
        }
        ByteBuffer buffer = image.getPlanes()[0].getBuffer();
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) throw new IllegalArgumentException("The image cannot be decoded");
        return new InputImage(bitmap, rotationDegrees);
    }

    public static InputImage fromFilePath(Context context, Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) throw new IOException("Cannot open " + uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) throw new IOException("Cannot decode " + uri);
            return new InputImage(bitmap, 0);
        }
    }

    public Bitmap getBitmapInternal() {
        return bitmap;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }
}
