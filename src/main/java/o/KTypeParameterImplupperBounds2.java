/*
 * Deprecated subclass of createFileResource that adds only constructors; the one-argument form
 * passes a null attribute set to the two-argument one.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

@Deprecated
public final class KTypeParameterImplupperBounds2 extends createFileResource {
    public KTypeParameterImplupperBounds2(Context context) {
        this(context, null);
    }

    public KTypeParameterImplupperBounds2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
