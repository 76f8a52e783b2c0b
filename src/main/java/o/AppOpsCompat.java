/*
 * Wraps AppOpsManager calls so callers can map a permission to an app-op name and then check or
 * note that op on any API level. Each public method reads Build.VERSION.SDK_INT to pick a path.
 * The nested Api23Impl and Api29Impl classes hold the calls that exist only from those levels on.
 * Results are AppOpsManager mode codes rather than booleans.
 */
package o;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;

public final class AppOpsCompat {
   public static String permissionToOp(String permission) {
      // Below API 23 there is no permission-to-op mapping, so callers get null.
      return Build.VERSION.SDK_INT >= 23 ? Api23Impl.permissionToOp(permission) : null;
   }

   public static int noteProxyOpNoThrow(Context context, String op, String proxiedPackageName) {
      // Below API 23 this reports 1, which is AppOpsManager.MODE_IGNORED.
      return Build.VERSION.SDK_INT >= 23 ? Api23Impl.noteProxyOpNoThrow(Api23Impl.getSystemService(context, AppOpsManager.class), op, proxiedPackageName) : 1;
   }

   public static int checkOpNoThrow(Context context, int uid, String op, String packageName) {
      // From API 29 the op is checked twice: first for the binder calling uid against packageName,
      // and only if that is allowed, for the given uid against this context's op package. The
      // first mode that is not allowed is returned.
      if (Build.VERSION.SDK_INT >= 29) {
         AppOpsManager manager = Api29Impl.getAppOpsManager(context);
         int mode = Api29Impl.checkOpNoThrowCompat(manager, op, Binder.getCallingUid(), packageName);
         return mode != AppOpsManager.MODE_ALLOWED ? mode : Api29Impl.checkOpNoThrowCompat(manager, op, uid, Api29Impl.getOpPackageName(context));
      } else {
         // Older levels fall back to noting a proxy op, which records the access as well as
         // checking it.
         return noteProxyOpNoThrow(context, op, packageName);
      }
   }

   static class Api23Impl {
      static String permissionToOp(String permission) {
         return AppOpsManager.permissionToOp(permission);
      }

      static <T> T getSystemService(Context context, Class<T> serviceClass) {
         return context.getSystemService(serviceClass);
      }

      static int noteProxyOp(AppOpsManager manager, String op, String proxiedPackageName) {
         return manager.noteProxyOp(op, proxiedPackageName);
      }

      static int noteProxyOpNoThrow(AppOpsManager manager, String op, String proxiedPackageName) {
         return manager.noteProxyOpNoThrow(op, proxiedPackageName);
      }
   }

   static class Api29Impl {
      static AppOpsManager getAppOpsManager(Context context) {
         return context.getSystemService(AppOpsManager.class);
      }

      static int checkOpNoThrowCompat(AppOpsManager manager, String op, int uid, String packageName) {
         // without the service the op is reported as ignored
         return manager == null ? 1 : manager.checkOpNoThrow(op, uid, packageName);
      }

      static String getOpPackageName(Context context) {
         return context.getOpPackageName();
      }
   }
}
