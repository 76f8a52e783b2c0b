/*
 * Camera surface setup interface: a Provider creates a manager from a Context, an object and a set
 * of strings, and the manager suggests a Size per use case and builds SurfaceConfig values.
 */
package o;

import android.content.Context;
import android.util.Size;

import androidx.camera.core.InitializationException;
import androidx.camera.core.impl.SurfaceConfig;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface SurfaceManager {

    interface Provider {
        SurfaceManager newInstance(Context context, Object obj, Set<String> set) throws InitializationException;
    }

    Map<UseCaseSettings<?>, Size> getSuggestedSizes(String str, List<SurfaceConfig> list, List<UseCaseSettings<?>> list2);

    SurfaceConfig getSurfaceConfig(String str, int i, Size size);
}
