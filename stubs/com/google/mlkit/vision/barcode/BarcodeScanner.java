// Stand-in for ML Kit's com.google.mlkit.vision.barcode.BarcodeScanner: finds QR codes in a picture with
// ZXing (served by Maven Central), off the main thread; listeners added without an executor run on the main
// thread, as with ML Kit.
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import java.io.Closeable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Decodes the image's bitmap with ZXing on one shared daemon thread and completes the returned
 * task with at most one barcode, or an empty list when none is found, where ML Kit can return
 * several.
 */
public final class BarcodeScanner implements Closeable {
    private static final ExecutorService DECODER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "barcode-decoder");
        thread.setDaemon(true);
        return thread;
    });

    private final BarcodeScannerOptions options;

    BarcodeScanner(BarcodeScannerOptions options) {
        this.options = options;
    }

    public Task<List<Barcode>> process(InputImage image) {
        TaskCompletionSource<List<Barcode>> source = new TaskCompletionSource<>();
        DECODER.execute(() -> {
            try {
                source.setResult(decode(image.getBitmapInternal()));
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    private List<Barcode> decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if ((options.formats & Barcode.FORMAT_QR_CODE) != 0 && options.formats != Barcode.FORMAT_ALL_FORMATS) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        }
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            Result result = new MultiFormatReader().decode(binary, hints);
            int format = result.getBarcodeFormat() == BarcodeFormat.QR_CODE ? Barcode.FORMAT_QR_CODE : 0;
            return Collections.singletonList(new Barcode(format, result.getText()));
        } catch (NotFoundException e) {
            return Collections.emptyList();
        }
    }

    /**
     * This does nothing here, while ML Kit's close releases the scanner's resources.
     */
    @Override
    public void close() {
    }
}
