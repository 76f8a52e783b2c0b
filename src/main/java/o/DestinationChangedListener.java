/*
 * Navigation listener that hands every destination change to PrireRoActivity.dispatch. It packs
 * the stored activity, the new destination and its arguments into an Object array, passed along
 * with fixed integer arguments.
 */
package o;

import android.content.Context;
import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.prirero.android.PrireRoActivity;

public final class DestinationChangedListener
        implements NavController.OnDestinationChangedListener {
    private PrireRoActivity activity;

    public DestinationChangedListener(PrireRoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle args) {
        // Any Throwable from the reflective application lookup or from dispatch is rethrown
        // unchanged through sneakyThrow, so checked exceptions escape unwrapped.
        try {
            // The last argument is derived from the running application's target SDK version.
            PrireRoActivity.dispatch(new Object[]{activity, destination, args}, 600983211, -600983207, new Integer(-2016927786 + ((Context) Class.forName("android.app.ActivityThread").
                    getMethod("currentApplication").
                    invoke(null, null)).
                    getApplicationContext().
                    getApplicationInfo().targetSdkVersion).
                    intValue());
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The unchecked cast lets a checked exception leave without a throws clause; the method never
     * returns, and its RuntimeException type only lets callers write throw before it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

}
