/*
 * Moves the androidx.work.workdb database and its sidecar files from the default database
 * directory into the no-backup files directory. It runs only on API 23 or newer and only when the
 * database exists at the old path. Each source is paired with a target by adding the same suffix
 * to both paths, and each existing source is then renamed to its target.
 */
package app;

import android.content.Context;
import androidx.work.Logger;
import android.os.Build;

import java.io.File;
import java.util.HashMap;

public final class WorkDatabasePathHelper
{
  static
  {
    Logger.tagWithPrefix("WrkDbPathHelper");
  }
  
  private static final String[] SIDECAR_SUFFIXES = { "", "", "" };
  
  public static String getDatabaseName()
  {
    return "androidx.work.workdb";
  }
  
  public static void migrateDatabase(Context context)
  {
    File defaultPath = context.getDatabasePath(getDatabaseName());
    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (defaultPath.exists()))
    {
      Logger.get();
      HashMap<File, File> migrationPaths = new HashMap<>();
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
      {
        File sourcePath = context.getDatabasePath(getDatabaseName());
        File targetPath;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
          targetPath = context.getDatabasePath(getDatabaseName());
        } else {
          targetPath = new File(context.getNoBackupFilesDir(), getDatabaseName());
        }
        migrationPaths.put(sourcePath, targetPath);
        for (String suffix : SIDECAR_SUFFIXES) {
          migrationPaths.put(new File(sourcePath.getPath() + suffix), new File(targetPath.getPath() + suffix));
        }
      }
      for (File from : migrationPaths.keySet())
      {
        File to = migrationPaths.get(from);
        // Sources that do not exist, such as absent sidecar files, are skipped.
        if ((from.exists()) && (to != null))
        {
          // An existing target is only logged, and the rename is still attempted.
          if (to.exists())
          {
            (new Object[1])[0] = to;
            Logger.get();
          }
          from.renameTo(to);
          Object[] moved = { from, to };
          Logger.get();
        }
      }
    }
  }
}
