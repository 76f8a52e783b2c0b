/*
 * Keeps one Compose TextMeasurer per call site across recompositions and rebuilds it only when the
 * current font family resolver, density or layout direction changes. The constant 8 is both a
 * fourth key and the last constructor argument. Two nested replaceable groups are opened, and each
 * return path closes both.
 */
package o;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.text.TextMeasurer;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public final class CachedLayoutStateKt {
    public static final TextMeasurer rememberCachedLayoutState(Composer composer) {
        composer.startReplaceableGroup(1538166871);
        Object[] keys = new Object[4];
        FontFamily.Resolver resolver = (FontFamily.Resolver) composer.consume((CompositionLocal) CompositionLocalsKt.getLocalFontFamilyResolver());
        keys[0] = resolver;
        Density density = (Density) composer.consume((CompositionLocal) CompositionLocalsKt.getLocalDensity());
        keys[1] = density;
        LayoutDirection layoutDirection = (LayoutDirection) composer.consume((CompositionLocal) CompositionLocalsKt.getLocalLayoutDirection());
        keys[2] = layoutDirection;
        keys[3] = 8;
        composer.startReplaceableGroup(-568225417);
        boolean changed = false;
        // The changed flags are ORed together, so a change in any single key forces a new
        // measurer.
        for (int i = 0; i < 4; i++) {
            changed |= composer.changed(keys[i]);
        }
        Object remembered = composer.rememberedValue();
        if (!changed) {
            Composer.Companion companion = Composer.Companion;
            // Reuse needs two things: no key changed, and a value was already stored. Empty means
            // nothing has been remembered yet, as on the first composition.
            if (remembered != Composer.Companion.getEmpty()) {
                // Both groups opened above are closed before returning, because a missing
                // endReplaceableGroup would unbalance the composer's group stack.
                composer.endReplaceableGroup();
                TextMeasurer state = (TextMeasurer) remembered;
                composer.endReplaceableGroup();
                return state;
            }
        }
        remembered = new TextMeasurer(resolver, density, layoutDirection, 8);
        // The new measurer is stored so the next recomposition with the same keys returns it
        // unchanged.
        composer.updateRememberedValue(remembered);
        composer.endReplaceableGroup();
        TextMeasurer state = (TextMeasurer) remembered;
        composer.endReplaceableGroup();
        return state;
    }
}
