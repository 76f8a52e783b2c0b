/*
 * Barcode encoder that picks a format-specific encoder from the requested BarcodeFormat and
 * forwards the content, size arguments and hints to it unchanged. A new encoder is created on
 * every call, so no state carries over between calls. Only the eleven listed formats are
 * supported; any other value, such as CODE_93 or UPC_E, reaches the default branch and throws
 * IllegalArgumentException before anything is encoded. A null format throws NullPointerException
 * when the switch reads it, which is what switching on an enum does.
 */
package o;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

import java.util.Map;

public final class MultiFormatEncoder implements BarcodeEncoder {
    @Override
    public final BitGrid encode(String str, BarcodeFormat barcodeFormat, int i, int i2, Map<EncodeHintType, ?> map) throws WriterException {
        BarcodeEncoder encoder;
        switch (barcodeFormat) {
            case EAN_8:
                encoder = new Ean8Encoder();
                break;
            case EAN_13:
                encoder = new Ean13Encoder();
                break;
            case UPC_A:
                encoder = new UpcAEncoder();
                break;
            case QR_CODE:
                encoder = new QrCodeEncoder();
                break;
            case CODE_39:
                encoder = new Code39Encoder();
                break;
            case CODE_128:
                encoder = new Code128Encoder();
                break;
            case ITF:
                encoder = new ItfEncoder();
                break;
            case PDF_417:
                encoder = new Pdf417Encoder();
                break;
            case CODABAR:
                encoder = new CodabarEncoder();
                break;
            case DATA_MATRIX:
                encoder = new DataMatrixEncoder();
                break;
            case AZTEC:
                encoder = new AztecEncoder();
                break;
            default:
                // The message names the rejected format, for example "No encoder available for
                // format MAXICODE".
                throw new IllegalArgumentException("No encoder available for format ".concat(String.valueOf(barcodeFormat)));
        }
        // The format is passed on as well, so the chosen encoder can check it.
        return encoder.encode(str, barcodeFormat, i, i2, map);
    }
}
