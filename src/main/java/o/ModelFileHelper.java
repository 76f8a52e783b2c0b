/*
 * Stores the ModelContext it is constructed with; loading the class also builds a GmsLogger tagged
 * ModelFileHelper, which no field holds.
 */
package o;

import com.google.android.gms.common.internal.GmsLogger;

public class ModelFileHelper
{
    private final ModelContext delegate;
    
    static {
        new GmsLogger("ModelFileHelper", "");
        // These array writes have no lasting effect.
        (new Object[1])[0] = "translate";
        (new Object[1])[0] = "custom";
        (new Object[1])[0] = "base";
    }
    
    public ModelFileHelper(final ModelContext delegate) {
        this.delegate = delegate;
    }
}
