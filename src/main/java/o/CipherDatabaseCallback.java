/*
 * Adapts SQLCipher open-helper lifecycle events to the configuration's callback. Each of onCreate,
 * onUpgrade, onDowngrade and onOpen forwards its database and version arguments unchanged to
 * configuration.callback, so schema creation and migration live in that callback rather than here.
 */
package o;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;

final class CipherDatabaseCallback extends SqlCipherOpenHelper {
  private EncryptedOpenHelper openHelper;
  private DatabaseOpenHelper.Configuration configuration;

  CipherDatabaseCallback(EncryptedOpenHelper openHelper, Context context, String name, int version, DatabaseHook errorHandler, DatabaseOpenHelper.Configuration configuration) {
    // The superclass is given the database name, version and error hook from the caller, with null
    // as its third argument.
    super(context, name, null, version, errorHandler);
    this.openHelper = openHelper;
    this.configuration = configuration;
  }

  @Override
  public final void onCreate(SQLiteDatabase db) {
    this.configuration.callback.onCreate(db);
  }

  @Override
  public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    this.configuration.callback.onUpgrade(db, oldVersion, newVersion);
  }

  @Override
  public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    this.configuration.callback.onDowngrade(db, oldVersion, newVersion);
  }

  @Override
  public final void onOpen(SQLiteDatabase db) {
    this.configuration.callback.onOpen(db);
  }
}
