/*
 * Shared singleton check that accepts only the values 0 and 1 and rejects every other int.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuo;

final class ZeroOrOneVerifier implements zbuo {
    static final zbuo INSTANCE = new ZeroOrOneVerifier();

    private ZeroOrOneVerifier() {
    }

    @Override
    public final boolean zba(int i) {
        return i == 0 || i == 1;
    }
}
