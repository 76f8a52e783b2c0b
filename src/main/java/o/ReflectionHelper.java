package o;

import java.util.HashMap;
import java.util.Map;

/**
 * Method cache and class loader of PrireRoDB_Impl$5's hidden-string routine. The loader's table is
 * not part of the code, so no class is loaded and no string is decoded: loadClass refuses.
 */
public final class ReflectionHelper {
    public static final Map<Integer, Object> methodCache = new HashMap<>();

    private ReflectionHelper() {
    }

    public static Object loadClass(char seed, int length, int offset) {
        throw new IllegalStateException("hidden string: not decoded");
    }
}
