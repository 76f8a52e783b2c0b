/*
 * Stateless singleton check that accepts exactly the integers 0, 1 and 2.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuo;

final class ModeValidator
        implements zbuo {
    static final zbuo INSTANCE = new ModeValidator();

    private ModeValidator() {
    }

    @Override
    public final boolean zba(int n) {
        // Any other value, including negatives, yields false.
        if (n == 0 || n == 1 || n == 2) {
            return true;
        }
        return false;
    }
}
