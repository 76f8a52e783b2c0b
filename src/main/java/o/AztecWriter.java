/*
 * Renders text as an Aztec barcode. It reads optional charset, error-correction and layer hints,
 * and encodes the text's bytes with ZXing's Aztec encoder. It then scales the module grid by a
 * whole-number factor and centres it in a matrix at least as large as the requested size. The
 * four-argument encode forwards with no hints.
 */
package o;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.aztec.encoder.Encoder;
import com.google.zxing.common.BitMatrix;

import java.nio.charset.Charset;
import java.util.Map;

public final class AztecWriter implements Writer {
    private static final Charset DEFAULT_CHARSET = Charset.forName("ISO-8859-1");

    @Override
    public final BitMatrix encode(String str, BarcodeFormat barcodeFormat, int i, int i2) {
        return encode(str, barcodeFormat, i, i2, null);
    }

    @Override
    public final BitMatrix encode(String str, BarcodeFormat barcodeFormat, int i, int i2, Map<EncodeHintType, ?> map) {
        String str2;
        Number number;
        Number number2;
        if (map == null) {
            str2 = null;
        } else {
            str2 = (String) map.get(EncodeHintType.CHARACTER_SET);
        }
        if (map == null) {
            number = null;
        } else {
            number = (Number) map.get(EncodeHintType.ERROR_CORRECTION);
        }
        if (map == null) {
            number2 = null;
        } else {
            number2 = (Number) map.get(EncodeHintType.AZTEC_LAYERS);
        }
        // With no hints, the charset falls back to ISO-8859-1, error correction to 33 and layers
        // to 0, and each value goes straight to Encoder.encode.
        Charset charset = str2 == null ? DEFAULT_CHARSET : Charset.forName(str2);
        int intValue = number == null ? 33 : number.intValue();
        int intValue2 = number2 == null ? 0 : number2.intValue();
        // The format is checked only after the hints are read, so a hint of the wrong type fails
        // its cast before this check runs.
        if (barcodeFormat != BarcodeFormat.AZTEC) {
            throw new IllegalArgumentException("Can only encode AZTEC, but got ".concat(String.valueOf(barcodeFormat)));
        }
        byte[] bytes = str.getBytes(charset);
        BitMatrix matrix = Encoder.encode(bytes, intValue, intValue2).getMatrix();
        if (matrix == null) {
            throw new IllegalStateException();
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // A requested size smaller than the barcode is raised to the barcode's own size, so the
        // scale factor below is at least 1.
        int max = Math.max(i, width);
        int max2 = Math.max(i2, height);
        // Example: a 23-module code drawn into 100x100 gets scale 100/23 = 4, which makes a
        // 92-pixel image with a margin of (100-92)/2 = 4 on each side.
        int min = Math.min(max / width, max2 / height);
        int i3 = (max2 - (height * min)) / 2;
        BitMatrix bitMatrix = new BitMatrix(max, max2);
        int i4 = (max - (width * min)) / 2;
        int i5 = i3;
        for (int i6 = 0; i6 < height; i6++) {
            int i7 = i4;
            for (int i8 = 0; i8 < width; i8++) {
                if (matrix.get(i8, i6)) {
                    bitMatrix.setRegion(i7, i5, min, min);
                }
                i7 += min;
            }
            i5 += min;
        }
        return bitMatrix;
    }
}
