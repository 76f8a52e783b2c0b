/*
 * Shared singleton whose check accepts exactly the values 0 and 1 and rejects every other int.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuo;

final class ZeroOrOnePredicate implements zbuo {
    static final zbuo INSTANCE = new ZeroOrOnePredicate();

    private ZeroOrOnePredicate() {
    }

    @Override
    public final boolean zba(int value) {
        return value == 0 || value == 1;
    }
}
