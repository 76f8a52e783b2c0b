/*
 * Opens an SQLCipher database with a byte-array passphrase and exposes it through
 * DatabaseOpenHelper. Opening and lifecycle callbacks are delegated to a CipherDatabaseCallback
 * built in the constructor, after the native libraries are loaded. When clearPassphrase is set,
 * the passphrase is zeroed in place after the first successful open, so a later failed open
 * through the same instance reports an explanatory exception. Write-ahead-logging changes and
 * close both lock the delegate, so the two cannot run at the same time.
 */
package o;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;

public final class EncryptedOpenHelper implements DatabaseOpenHelper {
  private byte[] passphrase;
  private final boolean clearPassphrase;
  private SqlCipherOpenHelper delegate;

  /**
   * The passphrase array is stored by reference, so the caller's own array is the one zeroed after
   * a successful open.
   */
  EncryptedOpenHelper(DatabaseOpenHelper.Configuration config, byte[] passphrase, DatabaseHook errorHandler, boolean clearPassphrase) {
    SQLiteDatabase.loadLibs(config.context);
    this.passphrase = passphrase;
    this.clearPassphrase = clearPassphrase;
    this.delegate = new CipherDatabaseCallback(this, config.context, config.name, config.callback.version, errorHandler, config);
  }

  @Override
  public final String getDatabaseName() {
    return this.delegate.databaseName;
  }

  @Override
  public final void setWriteAheadLoggingEnabled(boolean enabled) {
    SqlCipherOpenHelper cb = this.delegate;
    synchronized(cb) {
      // A request that matches the current state does nothing.
      if (cb.writeAheadLoggingEnabled != enabled) {
        SQLiteDatabase db = cb.database;
        // The change is applied now only when the database is open (non-zero native handle) and
        // bit 0 of findIgnoreUnknownProperties is clear; otherwise it is recorded in
        // pendingWriteAheadLogging.
        if (db != null && db.mNativeHandle != 0L && (cb.database.findIgnoreUnknownProperties & 1) != 1) {
          if (enabled) {
            cb.database.BuiltInFictitiousFunctionClassFactory();
          } else {
            SQLiteDatabase current = cb.database;
            // A positive hold count is treated as an open transaction, and disabling is refused
            // then.
            if (current.BuiltInFictitiousFunctionClassFactory.getHoldCount() > 0) {
              throw new IllegalStateException("Write Ahead Logging cannot be disabled while in a transaction");
            }
            current.setIconSize("PRAGMA journal_mode = DELETE;");
          }

          // The flag is updated only after the mode change succeeds; if the exception above is
          // thrown, it keeps its old value.
          cb.writeAheadLoggingEnabled = enabled;
        } else {
          // The database is not usable yet; remember the request for later.
          cb.pendingWriteAheadLogging = enabled;
        }
      }
    }
  }

  @Override
  public final SqlDatabase getWritableDatabase() {
    SQLiteDatabase database;
    try {
      database = this.delegate.getWritableDatabase(this.passphrase);
    } catch (SQLiteException e) {
      // On a failed open, the passphrase is inspected to tell a wiped key apart from other
      // failures.
      byte[] key = this.passphrase;
      if (key != null) {
        int length = key.length;
        boolean allZero = true;

        // allZero stays true only if every byte is 0; once a non-zero byte is seen it stays false.
        for(int i = 0; i < length; ++i) {
          if (!allZero || key[i] != 0) {
            allZero = false;
          }
        }

        // An all-zero passphrase means it was wiped after an earlier open.
        if (allZero) {
          throw new IllegalStateException("The passphrase appears to be cleared. This happens bydefault the first time you use the factory to open a database, so we can remove thecleartext passphrase from memory. If you close the database yourself, please use afresh SupportFactory to reopen it. If something else (e.g., Room) closed thedatabase, and you cannot control that, use SupportFactory boolean constructor option to opt out of the automatic password clearing step. See the project README for more information.", e);
        }
      }

      // A null passphrase, or one with any non-zero byte, rethrows the original exception
      // unchanged.
      throw e;
    }

    // Wiping happens only after a successful open, so a failed open leaves the passphrase intact
    // for a retry.
    if (this.clearPassphrase && this.passphrase != null) {
      for(int i = 0; i < this.passphrase.length; ++i) {
        this.passphrase[i] = 0;
      }
    }

    return database;
  }

  @Override
  public final SqlDatabase getReadableDatabase() {
    // Read requests return the writable database, so both kinds go through the same passphrase
    // handling.
    return this.getWritableDatabase();
  }

  @Override
  public final void close() {
    SqlCipherOpenHelper cb = this.delegate;
    synchronized(cb) {
      // Closing while the delegate is still initializing is rejected.
      if (cb.initializing) {
        throw new IllegalStateException("Closed during initialization");
      }

      SQLiteDatabase db = cb.database;
      // Only an open database is closed. Closing twice, or before any open, does nothing.
      if (db != null && db.mNativeHandle != 0L) {
        cb.database.close();
        cb.database = null;
      }

    }
  }
}
