/*
 * Accepts only integers 0 through 4; a private constructor leaves INSTANCE as the one shared
 * object.
 */
package app;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuo;

final class ValueRangeVerifier implements zbuo {
    static final zbuo INSTANCE = new ValueRangeVerifier();

    private ValueRangeVerifier() {
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuo
    public final boolean zba(int value) {
        return value == 0 || value == 1 || value == 2 || value == 3 || value == 4;
    }
}
