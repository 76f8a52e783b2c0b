/*
 * Runnable that, when run, schedules a profile-installer call with the stored context on the main
 * thread after a randomized delay. On Android 9 (API 28) and newer it gets its Handler from the
 * initializer's helper, and on older versions it uses a plain main-looper Handler. Math.max(1000,
 * 1) is 1000, so the extra wait is 0 to 999 ms and the total delay is 5000 to 5999 ms.
 */
package o;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Random;

public final class DelayedProfileInstaller implements Runnable
{
    public final Context context;
    public final ProfileInstallerInitializer initializer;
    
    public DelayedProfileInstaller(final ProfileInstallerInitializer initializer, final Context context) {
        this.initializer = initializer;
        this.context = context;
    }
    
    @Override
    public final void run() {
        final Context context = this.context;
        Handler handler;
        if (Build.VERSION.SDK_INT >= 28) {
            handler = ProfileInstallerInitializer.ProtoBufTypeBuilder.amZ_(Looper.getMainLooper());
        }
        else {
            handler = new Handler(Looper.getMainLooper());
        }
        // Runs on the main looper after five seconds plus a random extra delay of up to one second
        handler.postDelayed(() -> ProfileInstallerInitializer.native_onBookmarkMouseUpEvent(context), 5000L + new Random().nextInt(Math.max(1000, 1)));
    }
}
