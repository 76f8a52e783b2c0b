package o;

import androidx.compose.ui.unit.LayoutDirection;

public final class CachedLayoutStateKt {
    public static final CachedLayoutState rememberCachedLayoutState(Composer composer) {
        composer.startGroup(1538166871);
        Object[] keys = new Object[4];
        TextResources.Resolver resolver = (TextResources.Resolver) composer.consume((CompositionLocalKey) CompositionLocals.resolverLocal());
        keys[0] = resolver;
        DisplayDensity density = (DisplayDensity) composer.consume((CompositionLocalKey) CompositionLocals.densityLocal());
        keys[1] = density;
        LayoutDirection layoutDirection = (LayoutDirection) composer.consume((CompositionLocalKey) CompositionLocals.layoutDirectionLocal());
        keys[2] = layoutDirection;
        keys[3] = 8;
        composer.startGroup(-568225417);
        boolean changed = false;
        for (int i = 0; i < 4; i++) {
            changed |= composer.changed(keys[i]);
        }
        Object remembered = composer.rememberedValue();
        if (!changed) {
            Composer.Companion companion = Composer.COMPANION;
            if (remembered != Composer.Companion.getEmpty()) {
                composer.endGroup();
                CachedLayoutState state = (CachedLayoutState) remembered;
                composer.endGroup();
                return state;
            }
        }
        remembered = new CachedLayoutState(resolver, density, layoutDirection, 8);
        composer.updateRememberedValue(remembered);
        composer.endGroup();
        CachedLayoutState state = (CachedLayoutState) remembered;
        composer.endGroup();
        return state;
    }
}
