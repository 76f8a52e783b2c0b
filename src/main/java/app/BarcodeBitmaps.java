/*
 * Encodes text as a barcode with ZXing's MultiFormatWriter at the highest error-correction level,
 * then paints the resulting bit matrix into a black-and-white ARGB bitmap. Returns null when the
 * writer rejects the input with an IllegalArgumentException.
 */
package app;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;

public final class BarcodeBitmaps {
    /**
     * Null text or a negative size fails at once with a RuntimeException. The one size is passed
     * as both width and height, but the bitmap takes the matrix's own dimensions.
     */
    public static Bitmap encodeQrCode(String inputText, BarcodeFormat format, int widthHeightPx) throws WriterException {
        if (inputText == null) {
            throw new RuntimeException("ContentsToEncode is NULL!");
        }
        if (widthHeightPx < 0) {
            throw new RuntimeException("pixel dimension is a negative number!");
        }

        String encoding = null;
        EnumMap hintMap = new EnumMap(EncodeHintType.class);
        // The UTF-8 hint is added only when some character lies above 0xFF. For example, "café"
        // gets no charset hint, while text with any CJK character does.
        for (int i = 0; i < inputText.length(); i++) {
            if (inputText.charAt(i) > 0xFF) {
                encoding = "UTF-8";
                break;
            }
        }
        if (encoding != null) {
            hintMap.put(EncodeHintType.CHARACTER_SET, encoding);
        }
        hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix result;
        try {
            result = writer.encode(inputText, format, widthHeightPx, widthHeightPx, hintMap);
        } catch (IllegalArgumentException iae) {
            return null;
        }
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Row-major layout: with width 200, pixel (5, 3) lands at index 3 * 200 + 5 = 605,
            // matching the stride passed to setPixels.
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = result.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
