/*
 * Resolves a color resource to a packed long color through the context from the composition,
 * choosing the lookup by platform version.
 */
package o;

import android.content.Context;
import android.os.Build;

public final class ColorResolver {
    public static final long resolve(int i, CompositionReader reader) {
        Context context = (Context) reader.get((CompositionKey) CompositionLocals.current());
        // Below API 23 the legacy integer color is shifted into the upper 32 bits of the packed
        // value.
        return Build.VERSION.SDK_INT >= 23 ? ColorResolverImpl.INSTANCE.resolve(context, i) : ColorValue.fromBits(kotlin.ULong.constructor_impl(kotlin.ULong.constructor_impl(context.getResources().getColor(i)) << 32));
    }
}
