/*
 * Renders a one-dimensional barcode into a BitMatrix. A subclass turns the contents into one
 * boolean per module, and encode then scales each module to the same whole-number width, centres
 * the code and fills every bar over the full height. appendPattern helps subclasses build that
 * array from alternating runs.
 */
package o;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

public abstract class OneDimensionalWriter implements Writer {
    
    public abstract boolean[] encodeToBits(final String contents);
    
    @Override
    public BitMatrix encode(final String contents, final BarcodeFormat format, final int width, final int height, final Map<EncodeHintType, ?> hints) throws WriterException {
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Negative size is not allowed. Input: " + width + 'x' + height);
        }
        // A MARGIN hint overrides the default of 10 modules.
        int sidesMargin = this.getDefaultMargin();
        if (hints != null) {
            final Integer sidesMarginInt = (Integer)hints.get(EncodeHintType.MARGIN);
            if (sidesMarginInt != null) {
                sidesMargin = sidesMarginInt;
            }
        }
        final boolean[] code = this.encodeToBits(contents);
        final int inputWidth = code.length;
        // The margin is added once to the total; centring later splits it between the two sides.
        final int fullWidth = inputWidth + sidesMargin;
        // A requested width smaller than code plus margin is raised to fit it.
        final int outputWidth = Math.max(width, fullWidth);
        // A height of 0 still yields one row.
        final int outputHeight = Math.max(1, height);
        // Example: 95 modules with margin 10 give fullWidth 105; at width 300 each module is
        // 300/105 = 2 pixels wide, and drawing starts at (300 - 190) / 2 = 55.
        final int multiple = outputWidth / fullWidth;
        final BitMatrix output = new BitMatrix(outputWidth, outputHeight);
        int n = 0;
        for (int i = (outputWidth - inputWidth * multiple) / 2; n < inputWidth; ++n, i += multiple) {
            if (code[n]) {
                output.setRegion(i, 0, multiple, outputHeight);
            }
        }
        return output;
    }
    
    /**
     * Writes each run length from pattern, alternating colour on each run, and returns the total
     * number of cells written; target must have room past pos for all of them.
     */
    protected static int appendPattern(final boolean[] target, int pos, final int[] pattern, boolean startColor) {
        int numAdded = 0;
        for (final int len : pattern) {
            for (int j = 0; j < len; ++j) {
                target[pos] = startColor;
                ++pos;
            }
            numAdded += len;
            startColor = !startColor;
        }
        return numAdded;
    }
    
    public int getDefaultMargin() {
        return 10;
    }
}
