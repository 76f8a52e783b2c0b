/*
 * Supplies Room's open-helper delegate for a database at schema version 11. It creates the eight
 * app tables, their two indexes and Room's master table, and drops the eight tables on a
 * destructive migration. It passes create, open and destructive-migration events to the owning
 * database's registered callbacks, and on validation compares each table's live structure with an
 * expected TableInfo, stopping at the first mismatch. The owning database is held in a field and
 * reached only through its `callbacks()` and `openDatabase` accessors. Several `events` column
 * keys and names are built at run time by a char decoder that calls reflective helpers cached
 * under integer keys. Static counters, kept below 128, are stepped on most calls, and their parity
 * picks between branches.
 */
package com.prirero.android.domain.db;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.RoomDatabase;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.util.DBUtil;
import o.DecodeState;
import o.ReflectionHelper;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.util.TableInfo;

/**
 * Room calls these overrides from RoomOpenHelper: `createAllTables` then `onCreate` for a new
 * file, `onPreMigrate` before migrations, `dropAllTables` on a destructive migration,
 * `onValidateSchema` to check the schema, and `onOpen` once the database is ready.
 */
final class PrireRoDB_Impl$5 extends RoomOpenHelper.Delegate {
  /**
   * Table read by `decodeBytes`: each entry read is added to the running value to produce the next
   * output byte, and the read position moves forward one entry per byte.
   */
  private static final byte[] NAME_BYTES = {};
  private static final int NAME_SEED;
  /**
   * Stepped by `decodeChars` as (decodeSeed + constant) % 128, so it stays within 0..127.
   */
  private static int decodeCounter;
  private static int decodeSeed;
  // Control-flow state; odd values lead into the null-dereference branches
  private static int flowCounter;
  /**
   * Pairs with `flowCounter`: each one is set from the other plus a constant, modulo 128, so both
   * stay in 0..127.
   */
  private static int flowToggle;
  /**
   * Passed as the second int argument to the reflective per-character method in `decodeChars`,
   * once for every character decoded.
   */
  private static int charKey;
  /**
   * Owning database, set once in the constructor; used for its callback list and for the open step
   * in `onOpen`.
   */
  private PrireRoDB_Impl database;

  static {
    NAME_SEED = 86;
    decodeCounter = 0;
    decodeSeed = 1;
    flowCounter = 0;
    flowToggle = 1;
    charKey = 1176960331;
  }

  /**
   * Passes `args` to `dropTables` unchanged and ignores the three int parameters; `args` must hold
   * the delegate at index 0 and the database at index 1, or the casts in `dropTables` throw
   * ClassCastException.
   */
  public static Object dispatchDropTables(Object[] args, int key, int negatedKey, int identity) {
    return dropTables(args);
  }

  /**
   * Room compares the version given to the superclass (11) with the version stored in the file to
   * decide whether to create, migrate or just open.
   */
  PrireRoDB_Impl$5(PrireRoDB_Impl impl) {
    super(11);
    this.database = impl;
  }

  @Override
  public final void createAllTables(SupportSQLiteDatabase db) {
    int zero = 2 % 2;
    // Steps the shared counters; `parity` is computed but does not steer anything in this method.
    int next = flowCounter + 81;
    flowToggle = next % 128;
    int parity = next % 2;
    db.execSQL("CREATE TABLE IF NOT EXISTS `accounts` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `branding` TEXT, `endpoint` TEXT, `credentials` TEXT NOT NULL, `expired` INTEGER NOT NULL, `identifier` TEXT, `lastInvitationRefresh` TEXT, `maxRefreshDelay` INTEGER NOT NULL, `metaData` TEXT, `token` TEXT, PRIMARY KEY(`id`))");
    // The primary key leads with `endPoint`, so it cannot serve lookups on `appEIDPID` alone; the
    // index on the next line covers that case.
    db.execSQL("CREATE TABLE IF NOT EXISTS `responses` (`endPoint` TEXT NOT NULL, `appEIDPID` TEXT NOT NULL, `paramsHash` INTEGER NOT NULL, `responseJson` TEXT, PRIMARY KEY(`endPoint`, `appEIDPID`))");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_responses_appEIDPID` ON `responses` (`appEIDPID`)");
    db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`eid` TEXT NOT NULL, `pid` TEXT NOT NULL, `appEIDPID` TEXT NOT NULL, `actCode` TEXT NOT NULL, `authKey` TEXT NOT NULL, `imgUrl` TEXT NOT NULL, `isActivating` INTEGER NOT NULL, `isInvitation` INTEGER NOT NULL, `isTestEvent` INTEGER NOT NULL, `languages` TEXT NOT NULL, `mixPanelPID` TEXT NOT NULL, `activationUUID` TEXT NOT NULL, `privateKey` TEXT NOT NULL, `manifest` TEXT NOT NULL, `nodeUrl` TEXT NOT NULL, `parentEvent` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `eventDescription` TEXT NOT NULL, `eventSettings` TEXT NOT NULL, `eventConfig` TEXT NOT NULL, `eventActions` TEXT NOT NULL, `i18n` TEXT NOT NULL, `analyticsEndpoint` TEXT NOT NULL, `theme` TEXT NOT NULL, `allNavs` TEXT NOT NULL, `menuItems` TEXT NOT NULL, `bottomBarItems` TEXT NOT NULL, `offlineBannerUrl` TEXT NOT NULL, `offlineAgenda` TEXT NOT NULL, `lastOfflineRefreshMillis` INTEGER NOT NULL, `dynamicExtensions` TEXT NOT NULL, `config` TEXT NOT NULL, `user` TEXT NOT NULL, `timeZoneName` TEXT NOT NULL, `stage` TEXT NOT NULL, `activeEvent` INTEGER NOT NULL, `isActivationStoryboardChecked` INTEGER NOT NULL, `streamID3Enabled` TEXT NOT NULL, `anonymizedPid` TEXT NOT NULL, `lastParticipantsSync` INTEGER NOT NULL, `whiteLabelDomain` TEXT NOT NULL, `metadata` TEXT NOT NULL, PRIMARY KEY(`appEIDPID`))");
    // ON DELETE CASCADE removes a lock row when its `events` row is deleted, but only on
    // connections where `onOpen` has switched foreign keys on.
    db.execSQL("CREATE TABLE IF NOT EXISTS `event_locks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appEIDPID` TEXT NOT NULL, `areBiometricsEnabled` INTEGER NOT NULL, `attempts` INTEGER NOT NULL, `code` TEXT, FOREIGN KEY(`appEIDPID`) REFERENCES `events`(`appEIDPID`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_event_locks_appEIDPID` ON `event_locks` (`appEIDPID`)");
    db.execSQL("CREATE TABLE IF NOT EXISTS `analytics_events` (`appEidPid` TEXT NOT NULL, `events` TEXT NOT NULL, PRIMARY KEY(`appEidPid`))");
    db.execSQL("CREATE TABLE IF NOT EXISTS `blocked_users` (`appEidPid` TEXT NOT NULL, `pid` TEXT NOT NULL, PRIMARY KEY(`appEidPid`, `pid`))");
    db.execSQL("CREATE TABLE IF NOT EXISTS `content_uuids` (`appEidPid` TEXT NOT NULL, `uuids` TEXT NOT NULL, PRIMARY KEY(`appEidPid`))");
    db.execSQL("CREATE TABLE IF NOT EXISTS `event_participants` (`paxId` TEXT NOT NULL, `fpExtId` TEXT NOT NULL, `doc` TEXT NOT NULL, `status` TEXT NOT NULL, `appEidPid` TEXT NOT NULL, PRIMARY KEY(`appEidPid`, `paxId`))");
    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // INSERT OR REPLACE keyed on a fixed id keeps exactly one row in the master table, even if
    // this runs again on a file that already has it.
    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '684332a84289de5f94c7673c4fc3cea4')");
    int after = flowToggle + 89;
    flowCounter = after % 128;
    if (after % 2 != 0) {
      ((Object) null).hashCode();
      throw null;
    }
  }

  /**
   * Runs when Room falls back to a destructive migration. Every table is dropped with IF EXISTS,
   * so a table missing from an older schema does not make the statement fail. The registered
   * callbacks are told afterwards, and null is returned.
   */
  private static Object dropTables(Object[] args) {
    int index = 0;
    PrireRoDB_Impl$5 delegate = (PrireRoDB_Impl$5) args[0];
    SupportSQLiteDatabase db = (SupportSQLiteDatabase) args[1];
    int zero = 2 % 2;
    int next = flowToggle + 33;
    flowCounter = next % 128;
    int parity = next % 2;
    db.execSQL("DROP TABLE IF EXISTS `accounts`");
    db.execSQL("DROP TABLE IF EXISTS `responses`");
    db.execSQL("DROP TABLE IF EXISTS `events`");
    db.execSQL("DROP TABLE IF EXISTS `event_locks`");
    db.execSQL("DROP TABLE IF EXISTS `analytics_events`");
    db.execSQL("DROP TABLE IF EXISTS `blocked_users`");
    db.execSQL("DROP TABLE IF EXISTS `content_uuids`");
    db.execSQL("DROP TABLE IF EXISTS `event_participants`");
    // The callback list is optional; with no list registered, only the drops take place.
    if (delegate.database.callbacks() != null) {
      int check = flowToggle + 41;
      flowCounter = check % 128;
      int checkParity = check % 2;
      // The size is read once before the loop, so the loop expects the list not to grow or shrink
      // while callbacks run.
      int size = delegate.database.callbacks().size();
      // Each callback hears of the destructive migration
      while (index < size) {
        int step = flowCounter + 73;
        flowToggle = step % 128;
        if (step % 2 == 0) {
          delegate.database.callbacks().get(index).onDestructiveMigration(db);
          index += 36;
          continue;
        }
        delegate.database.callbacks().get(index).onDestructiveMigration(db);
        index++;
      }
    }
    int after = flowToggle + 47;
    flowCounter = after % 128;
    if (after % 2 != 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return null;
  }

  @Override
  public final void onCreate(SupportSQLiteDatabase db) {
    int zero = 2 % 2;
    int next = flowToggle + 37;
    flowCounter = next % 128;
    int parity = next % 2;
    if (database.callbacks() != null) {
      int size = database.callbacks().size();
      int step = flowToggle + 111;
      flowCounter = step % 128;
      int stepParity = step % 2;
      for (int index = 0; index < size; index++) {
        database.callbacks().get(index).onCreate(db);
      }
    }
  }

  @Override
  public final void onOpen(SupportSQLiteDatabase db) {
    int zero = 2 % 2;
    int next = flowCounter + 109;
    flowToggle = next % 128;
    if (next % 2 != 0) {
      // SQLite leaves foreign-key enforcement off on every new connection, so this has to run on
      // each open for the `event_locks` cascade to take effect.
      db.execSQL("PRAGMA foreign_keys = ON");
      // Stores the connection on the owner and starts its invalidation tracker; see
      // `openDatabase`.
      database.openDatabase(db);
      if (database.callbacks() != null) {
        int size = database.callbacks().size();
        for (int index = 0; index < size; index++) {
          int step = flowToggle + 83;
          flowCounter = step % 128;
          int stepParity = step % 2;
          database.callbacks().get(index).onOpen(db);
        }
      }
      return;
    }
    db.execSQL("PRAGMA foreign_keys = ON");
    database.openDatabase(db);
    List<? extends RoomDatabase.Callback> callbacks = database.callbacks();
    ((Object) null).hashCode();
    throw null;
  }

  // Decodes an obfuscated character array into out[0]
  private static void decodeChars(int base, boolean reverse, char[] chars, int length, int shift, Object[] out) {
    try {
      int zero = 2 % 2;
      // Holds the loop position (`index`), the current source char and the rotation amount; the
      // reflective helpers below read and update it.
      DecodeState state = new DecodeState();
      char[] decoded = new char[length];
      state.index = 0;
      int step = decodeSeed + 121;
      decodeCounter = step % 128;
      int parity = step % 2;
      Throwable failure;
      decode: while (true) {
        // The exit test relies on `state.index` growing, and nothing in this method raises it
        // except the reflective advance call.
        if (state.index >= length) {
          // `shift` must not exceed `length`, or the arraycopy calls below throw
          // IndexOutOfBoundsException; a `shift` of 0 or less leaves the order unchanged.
          if (shift > 0) {
            state.shift = shift;
            char[] copy = new char[length];
            System.arraycopy(decoded, 0, copy, 0, length);
            // The first `shift` chars of the copy go to the tail and the rest move to the front,
            // which rotates the array left.
            System.arraycopy(copy, 0, decoded, length - state.shift, state.shift);
            System.arraycopy(copy, state.shift, decoded, 0, length - state.shift);
          }
          if (reverse) {
            int reverseStep = decodeSeed + 77;
            decodeCounter = reverseStep % 128;
            int reverseParity = reverseStep % 2;
            char[] reversed = new char[length];
            state.index = 0;
            while (state.index < length) {
              reversed[state.index] = decoded[length - state.index - 1];
              try {
                Object[] advanceArgs = {state, state};
                // Looks up the advance method by integer key and falls back to class loading and
                // `getMethod` only on a miss, then stores the result so later calls skip the
                // lookup.
                Object advance = ReflectionHelper.methodCache.get(-859583436);
                if (advance == null) {
                  char classKey = (char) (21788 - TextUtils.indexOf("", '0'));
                  float scrollFriction = ViewConfiguration.getScrollFriction();
                  advance = ((Class) ReflectionHelper.loadClass(classKey,
                      (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 26,
                      MotionEvent.axisFromString("") + 176))
                      .getMethod("", Object.class, Object.class);
                  ReflectionHelper.methodCache.put(-859583436, advance);
                }
                ((Method) advance).invoke(null, advanceArgs);
              } catch (Throwable thrown) {
                failure = thrown;
                break decode;
              }
            }
            decoded = reversed;
          }
          out[0] = new String(decoded);
          return;
        }
        state.current = chars[state.index];
        // The addition is done in int and then narrowed to char, so it wraps modulo 65536.
        decoded[state.index] = (char) (base + state.current);
        int position = state.index;
        char shifted = decoded[position];
        int key = charKey;
        char charValue;
        try {
          Object[] mixArgs = new Object[2];
          mixArgs[1] = key;
          mixArgs[0] = (int) shifted;
          // Same caching pattern as the advance method, with its own key; the method name comes
          // from `decodeBytes` and the method takes two ints.
          Object mix = ReflectionHelper.methodCache.get(-1932931568);
          if (mix == null) {
            Class mixClass = (Class) ReflectionHelper.loadClass((char) (ViewConfiguration.getJumpTapTimeout()
                >> 16), 48 - ExpandableListView.getPackedPositionGroup(0L),
                View.resolveSize(0, 0) + 509);
            byte zeroByte = (byte) 0;
            byte zeroCopy = (byte) zeroByte;
            Object[] nameOut = new Object[1];
            decodeBytes(zeroByte, zeroCopy, (byte) zeroCopy, nameOut);
            mix = mixClass.getMethod((String) nameOut[0], int.class, int.class);
            ReflectionHelper.methodCache.put(-1932931568, mix);
          }
          // The reflective result is unboxed as a Character; a different return type would throw
          // ClassCastException, which the catch below turns into the failure rethrown at the end.
          charValue = (Character) ((Method) mix).invoke(null, mixArgs);
        } catch (Throwable thrown) {
          failure = thrown;
          break;
        }
        decoded[position] = charValue;
        try {
          Object[] advanceArgs = {state, state};
          Object advance = ReflectionHelper.methodCache.get(-859583436);
          if (advance == null) {
            advance = ((Class) ReflectionHelper.loadClass((char) (21789
                - TextUtils.indexOf("", "", 0)), 27 - (ViewConfiguration.getEdgeSlop() >> 16),
                175 - Color.blue(0))).getMethod("", Object.class, Object.class);
            ReflectionHelper.methodCache.put(-859583436, advance);
          }
          ((Method) advance).invoke(null, advanceArgs);
          continue;
        } catch (Throwable thrown) {
          failure = thrown;
        }
        break;
      }
      // `Method.invoke` wraps an exception thrown inside the target in InvocationTargetException,
      // so the cause is rethrown when present to surface the original error.
      Throwable cause = failure.getCause();
      if (cause != null) {
        throw cause;
      }
      throw failure;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public final void onPreMigrate(SupportSQLiteDatabase db) {
    int zero = 2 % 2;
    int next = flowToggle + 19;
    flowCounter = next % 128;
    int parity = next % 2;
    DBUtil.dropFtsSyncTriggers(db);
    if (parity != 0) {
      int failing = 95 / 0;
    }
  }

  @Override
  public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
    int zero = 2 % 2;
    final HashMap<String, TableInfo.Column> _columnsAccounts = new HashMap<String, TableInfo.Column>(11);
    _columnsAccounts.put("", new TableInfo.Column("", "TEXT", true, 1, null, 1));
    _columnsAccounts.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
    _columnsAccounts.put("branding", new TableInfo.Column("branding", "TEXT", false, 0, null, 1));
    _columnsAccounts.put("endpoint", new TableInfo.Column("endpoint", "TEXT", false, 0, null, 1));
    _columnsAccounts.put("credentials", new TableInfo.Column("credentials", "TEXT", true, 0, null, 1));
    _columnsAccounts.put("expired", new TableInfo.Column("expired", "INTEGER", true, 0, null, 1));
    _columnsAccounts.put("identifier", new TableInfo.Column("identifier", "TEXT", false, 0, null, 1));
    _columnsAccounts.put("lastInvitationRefresh", new TableInfo.Column("lastInvitationRefresh", "TEXT", false, 0, null, 1));
    _columnsAccounts.put("maxRefreshDelay", new TableInfo.Column("maxRefreshDelay", "INTEGER", true, 0, null, 1));
    _columnsAccounts.put("metaData", new TableInfo.Column("metaData", "TEXT", false, 0, null, 1));
    _columnsAccounts.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, 1));
    final HashSet<TableInfo.ForeignKey> _foreignKeysAccounts = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesAccounts = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoAccounts = new TableInfo("accounts", _columnsAccounts, _foreignKeysAccounts, _indicesAccounts);
    final Map<String, TableInfo.Column> _existingColumnsAccounts = TableInfo.read(db, "accounts").columns;
    final Set<TableInfo.ForeignKey> _existingForeignKeysAccounts = TableInfo.read(db, "accounts").foreignKeys;
    final Set<TableInfo.Index> _existingIndicesAccounts = TableInfo.read(db, "accounts").indices;
    final TableInfo _existingAccounts = new TableInfo("accounts", _existingColumnsAccounts, _existingForeignKeysAccounts, _existingIndicesAccounts);
    if (! _infoAccounts.equals(_existingAccounts)) {
      return new RoomOpenHelper.ValidationResult(false, "accounts(com.prirero.android.domain.db.dto.DBAccount).\n"
              + " Expected:\n" + _infoAccounts + "\n"
              + " Found:\n" + _existingAccounts);
    }
    final HashMap<String, TableInfo.Column> _columnsResponses = new HashMap<String, TableInfo.Column>(4);
    _columnsResponses.put("endPoint", new TableInfo.Column("endPoint", "TEXT", true, 1, null, 1));
    _columnsResponses.put("appEIDPID", new TableInfo.Column("appEIDPID", "TEXT", true, 2, null, 1));
    _columnsResponses.put("paramsHash", new TableInfo.Column("paramsHash", "INTEGER", true, 0, null, 1));
    _columnsResponses.put("responseJson", new TableInfo.Column("responseJson", "TEXT", false, 0, null, 1));
    final HashSet<TableInfo.ForeignKey> _foreignKeysResponses = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesResponses = new HashSet<TableInfo.Index>(1);
    // Index arguments are name, unique flag, column list and sort orders; it must match the
    // non-unique index created on `responses` in `createAllTables`.
    _indicesResponses.add(new TableInfo.Index("index_responses_appEIDPID", false, Arrays.asList("appEIDPID"), Arrays.asList("")));
    final TableInfo _infoResponses = new TableInfo("responses", _columnsResponses, _foreignKeysResponses, _indicesResponses);
    final Map<String, TableInfo.Column> _existingColumnsResponses = TableInfo.read(db, "responses").columns;
    final Set<TableInfo.ForeignKey> _existingForeignKeysResponses = TableInfo.read(db, "responses").foreignKeys;
    final Set<TableInfo.Index> _existingIndicesResponses = TableInfo.read(db, "responses").indices;
    final TableInfo _existingResponses = new TableInfo("responses", _existingColumnsResponses, _existingForeignKeysResponses, _existingIndicesResponses);
    if (! _infoResponses.equals(_existingResponses)) {
      return new RoomOpenHelper.ValidationResult(false, "responses(com.prirero.android.domain.db.dto.DBCachedResponse).\n"
              + " Expected:\n" + _infoResponses + "\n"
              + " Found:\n" + _existingResponses);
    }
    final HashMap<String, TableInfo.Column> _columnsEvents = new HashMap<String, TableInfo.Column>(42);
    _columnsEvents.put("", new TableInfo.Column("", "TEXT", true, 0, null, 1));
    _columnsEvents.put("pid", new TableInfo.Column("pid", "TEXT", true, 0, null, 1));
    _columnsEvents.put("appEIDPID", new TableInfo.Column("appEIDPID", "TEXT", true, 1, null, 1));
    _columnsEvents.put("actCode", new TableInfo.Column("actCode", "TEXT", true, 0, null, 1));
    _columnsEvents.put("authKey", new TableInfo.Column("authKey", "TEXT", true, 0, null, 1));
    _columnsEvents.put("imgUrl", new TableInfo.Column("imgUrl", "TEXT", true, 0, null, 1));
    _columnsEvents.put("isActivating", new TableInfo.Column("isActivating", "INTEGER", true, 0, null, 1));
    _columnsEvents.put("isInvitation", new TableInfo.Column("isInvitation", "INTEGER", true, 0, null, 1));
    _columnsEvents.put("isTestEvent", new TableInfo.Column("isTestEvent", "INTEGER", true, 0, null, 1));
    _columnsEvents.put("languages", new TableInfo.Column("languages", "TEXT", true, 0, null, 1));
    _columnsEvents.put("mixPanelPID", new TableInfo.Column("mixPanelPID", "TEXT", true, 0, null, 1));
    _columnsEvents.put("activationUUID", new TableInfo.Column("activationUUID", "TEXT", true, 0, null, 1));
    _columnsEvents.put("privateKey", new TableInfo.Column("privateKey", "TEXT", true, 0, null, 1));
    _columnsEvents.put("manifest", new TableInfo.Column("manifest", "TEXT", true, 0, null, 1));
    _columnsEvents.put("nodeUrl", new TableInfo.Column("nodeUrl", "TEXT", true, 0, null, 1));
    _columnsEvents.put("parentEvent", new TableInfo.Column("parentEvent", "TEXT", true, 0, null, 1));
    _columnsEvents.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 0, null, 1));
    _columnsEvents.put("eventDescription", new TableInfo.Column("eventDescription", "TEXT", true, 0, null, 1));
    _columnsEvents.put("eventSettings", new TableInfo.Column("eventSettings", "TEXT", true, 0, null, 1));
    _columnsEvents.put("eventConfig", new TableInfo.Column("eventConfig", "TEXT", true, 0, null, 1));
    _columnsEvents.put("eventActions", new TableInfo.Column("eventActions", "TEXT", true, 0, null, 1));
    // The base, length and shift for this decoded key come from platform calls; the decoded string
    // is interned so it can be used like a literal map key.
    int afterActionsKeyBase = 181 - (android.os.Process.myPid() >> 22);
    char[] afterActionsKeyChars = {};
    int afterActionsKeyLength = 4 - View.getDefaultSize(0, 0);
    float scrollFriction = ViewConfiguration.getScrollFriction();
    int afterActionsKeyShift = 3 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
    Object[] afterActionsKeyOut = new Object[1];
    decodeChars(afterActionsKeyBase, false, afterActionsKeyChars, afterActionsKeyLength, afterActionsKeyShift, afterActionsKeyOut);
    String afterActionsKey = ((String) afterActionsKeyOut[0]).intern();
    int afterActionsNameBase = 181 - (ViewConfiguration.getScrollBarSize() >> 8);
    char[] afterActionsNameChars = {};
    int afterActionsNameLength = 4 - Color.green(0);
    int afterActionsNameShift = 2 - (android.os.Process.myTid() >> 22);
    Object[] afterActionsNameOut = new Object[1];
    decodeChars(afterActionsNameBase, false, afterActionsNameChars, afterActionsNameLength, afterActionsNameShift, afterActionsNameOut);
    String afterActionsName = ((String) afterActionsNameOut[0]).intern();
    // Uses the decoded key as the map key and the decoded name as the column name; both must
    // decode to the same text for the comparison to line up with what `TableInfo.read` returns.
    _columnsEvents.put(afterActionsKey, new TableInfo.Column(afterActionsName, "TEXT", true, 0, null, 1));
    _columnsEvents.put("analyticsEndpoint", new TableInfo.Column("analyticsEndpoint", "TEXT", true, 0, null, 1));
    int afterEndpointKeyBase = TextUtils.indexOf("", '0') + 208;
    char[] afterEndpointKeyChars = {};
    int afterEndpointKeyLength = 5 - Color.green(0);
    int afterEndpointKeyShift = 4 - View.MeasureSpec.getSize(0);
    Object[] afterEndpointKeyOut = new Object[1];
    decodeChars(afterEndpointKeyBase, true, afterEndpointKeyChars, afterEndpointKeyLength, afterEndpointKeyShift, afterEndpointKeyOut);
    String afterEndpointKey = ((String) afterEndpointKeyOut[0]).intern();
    long uptimeMillis = SystemClock.uptimeMillis();
    int afterEndpointNameBase = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 206;
    char[] afterEndpointNameChars = {};
    int afterEndpointNameLength = (KeyEvent.getMaxKeyCode() >> 16) + 5;
    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
    int afterEndpointNameShift = 5 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
    Object[] afterEndpointNameOut = new Object[1];
    decodeChars(afterEndpointNameBase, true, afterEndpointNameChars, afterEndpointNameLength, afterEndpointNameShift, afterEndpointNameOut);
    String afterEndpointName = ((String) afterEndpointNameOut[0]).intern();
    // Adds a second decoded `events` column in the same way, with `reverse` set for both its key
    // and its name.
    _columnsEvents.put(afterEndpointKey, new TableInfo.Column(afterEndpointName, "TEXT", true, 0, null, 1));
    _columnsEvents.put("allNavs", new TableInfo.Column("allNavs", "TEXT", true, 0, null, 1));
    _columnsEvents.put("menuItems", new TableInfo.Column("menuItems", "TEXT", true, 0, null, 1));
    _columnsEvents.put("bottomBarItems", new TableInfo.Column("bottomBarItems", "TEXT", true, 0, null, 1));
    _columnsEvents.put("offlineBannerUrl", new TableInfo.Column("offlineBannerUrl", "TEXT", true, 0, null, 1));
    _columnsEvents.put("offlineAgenda", new TableInfo.Column("offlineAgenda", "TEXT", true, 0, null, 1));
    _columnsEvents.put("lastOfflineRefreshMillis", new TableInfo.Column("lastOfflineRefreshMillis", "INTEGER", true, 0, null, 1));
    _columnsEvents.put("dynamicExtensions", new TableInfo.Column("dynamicExtensions", "TEXT", true, 0, null, 1));
    int afterExtensionsKeyBase = 206 - (ViewConfiguration.getFadingEdgeLength() >> 16);
    char[] afterExtensionsKeyChars = {};
    int afterExtensionsKeyLength = TextUtils.indexOf("", '0') + 7;
    int afterExtensionsKeyShift = Color.green(0) + 1;
    Object[] afterExtensionsKeyOut = new Object[1];
    decodeChars(afterExtensionsKeyBase, true, afterExtensionsKeyChars, afterExtensionsKeyLength, afterExtensionsKeyShift, afterExtensionsKeyOut);
    String afterExtensionsKey = ((String) afterExtensionsKeyOut[0]).intern();
    int afterExtensionsNameBase = TextUtils.indexOf("", '0') + 207;
    char[] afterExtensionsNameChars = {};
    long elapsedRealtime = SystemClock.elapsedRealtime();
    int afterExtensionsNameLength = 7 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
    float maxVolume = AudioTrack.getMaxVolume();
    int afterExtensionsNameShift = maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1;
    Object[] afterExtensionsNameOut = new Object[1];
    decodeChars(afterExtensionsNameBase, true, afterExtensionsNameChars, afterExtensionsNameLength, afterExtensionsNameShift, afterExtensionsNameOut);
    String afterExtensionsName = ((String) afterExtensionsNameOut[0]).intern();
    // Adds the third decoded `events` column, again decoding the key and the name separately.
    _columnsEvents.put(afterExtensionsKey, new TableInfo.Column(afterExtensionsName, "TEXT", true, 0, null, 1));
    _columnsEvents.put("user", new TableInfo.Column("user", "TEXT", true, 0, null, 1));
    _columnsEvents.put("timeZoneName", new TableInfo.Column("timeZoneName", "TEXT", true, 0, null, 1));
    _columnsEvents.put("stage", new TableInfo.Column("stage", "TEXT", true, 0, null, 1));
    _columnsEvents.put("activeEvent", new TableInfo.Column("activeEvent", "INTEGER", true, 0, null, 1));
    _columnsEvents.put("isActivationStoryboardChecked", new TableInfo.Column("isActivationStoryboardChecked", "INTEGER", true, 0, null, 1));
    _columnsEvents.put("", new TableInfo.Column("", "TEXT", true, 0, null, 1));
    _columnsEvents.put("anonymizedPid", new TableInfo.Column("anonymizedPid", "TEXT", true, 0, null, 1));
    _columnsEvents.put("lastParticipantsSync", new TableInfo.Column("lastParticipantsSync", "INTEGER", true, 0, null, 1));
    _columnsEvents.put("whiteLabelDomain", new TableInfo.Column("whiteLabelDomain", "TEXT", true, 0, null, 1));
    int afterDomainKeyBase = (android.os.Process.myPid() >> 22) + 205;
    char[] afterDomainKeyChars = {};
    int afterDomainKeyLength = -16777208 - Color.rgb(0, 0, 0);
    int afterDomainKeyShift = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 4;
    Object[] afterDomainKeyOut = new Object[1];
    decodeChars(afterDomainKeyBase, false, afterDomainKeyChars, afterDomainKeyLength, afterDomainKeyShift, afterDomainKeyOut);
    String afterDomainKey = ((String) afterDomainKeyOut[0]).intern();
    float secondScrollFriction = ViewConfiguration.getScrollFriction();
    int afterDomainNameBase = 206 - (secondScrollFriction > 0.0F ? 1 : secondScrollFriction == 0.0F ? 0 : -1);
    char[] afterDomainNameChars = {};
    int afterDomainNameLength = KeyEvent.keyCodeFromString("") + 8;
    int afterDomainNameShift = (android.os.Process.myTid() >> 22) + 4;
    Object[] afterDomainNameOut = new Object[1];
    decodeChars(afterDomainNameBase, false, afterDomainNameChars, afterDomainNameLength, afterDomainNameShift, afterDomainNameOut);
    String afterDomainName = ((String) afterDomainNameOut[0]).intern();
    // Adds the last decoded `events` column, built without reversal; after this the expected map
    // is compared with the live table.
    _columnsEvents.put(afterDomainKey, new TableInfo.Column(afterDomainName, "TEXT", true, 0, null, 1));
    final HashSet<TableInfo.ForeignKey> _foreignKeysEvents = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesEvents = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoEvents = new TableInfo("events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
    final Map<String, TableInfo.Column> _existingColumnsEvents = TableInfo.read(db, "events").columns;
    final Set<TableInfo.ForeignKey> _existingForeignKeysEvents = TableInfo.read(db, "events").foreignKeys;
    final Set<TableInfo.Index> _existingIndicesEvents = TableInfo.read(db, "events").indices;
    final TableInfo _existingEvents = new TableInfo("events", _existingColumnsEvents, _existingForeignKeysEvents, _existingIndicesEvents);
    if (! _infoEvents.equals(_existingEvents)) {
      return new RoomOpenHelper.ValidationResult(false, "events(com.prirero.android.domain.data.model.PrireRoEvent).\n"
              + " Expected:\n" + _infoEvents + "\n"
              + " Found:\n" + _existingEvents);
    }
    final HashMap<String, TableInfo.Column> _columnsEventLocks = new HashMap<String, TableInfo.Column>(5);
    _columnsEventLocks.put("", new TableInfo.Column("", "INTEGER", true, 1, null, 1));
    _columnsEventLocks.put("appEIDPID", new TableInfo.Column("appEIDPID", "TEXT", true, 0, null, 1));
    _columnsEventLocks.put("areBiometricsEnabled", new TableInfo.Column("areBiometricsEnabled", "INTEGER", true, 0, null, 1));
    _columnsEventLocks.put("attempts", new TableInfo.Column("attempts", "INTEGER", true, 0, null, 1));
    _columnsEventLocks.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, 1));
    final HashSet<TableInfo.ForeignKey> _foreignKeysEventLocks = new HashSet<TableInfo.ForeignKey>(1);
    // ForeignKey arguments are referenced table, on-delete action, on-update action, local columns
    // and referenced columns; they must match the clause in the `event_locks` DDL.
    _foreignKeysEventLocks.add(new TableInfo.ForeignKey("events", "CASCADE", "NO ACTION", Arrays.asList("appEIDPID"), Arrays.asList("appEIDPID")));
    final HashSet<TableInfo.Index> _indicesEventLocks = new HashSet<TableInfo.Index>(1);
    _indicesEventLocks.add(new TableInfo.Index("index_event_locks_appEIDPID", false, Arrays.asList("appEIDPID"), Arrays.asList("")));
    final TableInfo _infoEventLocks = new TableInfo("event_locks", _columnsEventLocks, _foreignKeysEventLocks, _indicesEventLocks);
    final Map<String, TableInfo.Column> _existingColumnsEventLocks = TableInfo.read(db, "event_locks").columns;
    final Set<TableInfo.ForeignKey> _existingForeignKeysEventLocks = TableInfo.read(db, "event_locks").foreignKeys;
    final Set<TableInfo.Index> _existingIndicesEventLocks = TableInfo.read(db, "event_locks").indices;
    final TableInfo _existingEventLocks = new TableInfo("event_locks", _existingColumnsEventLocks, _existingForeignKeysEventLocks, _existingIndicesEventLocks);
    if (! _infoEventLocks.equals(_existingEventLocks)) {
      final RoomOpenHelper.ValidationResult _result = new RoomOpenHelper.ValidationResult(false, "event_locks(com.prirero.android.domain.db.dto.DBEventLock).\n"
              + " Expected:\n" + _infoEventLocks + "\n"
              + " Found:\n" + _existingEventLocks);
      // Steps the counters after the mismatch result is built; the result is returned only on the
      // odd path.
      int check = flowCounter + 5;
      flowToggle = check % 128;
      if (check % 2 == 0) {
        ((Object) null).hashCode();
        throw null;
      }
      return _result;
    }
    final HashMap<String, TableInfo.Column> _columnsAnalyticsEvents = new HashMap<String, TableInfo.Column>(2);
    _columnsAnalyticsEvents.put("appEidPid", new TableInfo.Column("appEidPid", "TEXT", true, 1, null, 1));
    _columnsAnalyticsEvents.put("events", new TableInfo.Column("events", "TEXT", true, 0, null, 1));
    final HashSet<TableInfo.ForeignKey> _foreignKeysAnalyticsEvents = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesAnalyticsEvents = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoAnalyticsEvents = new TableInfo("analytics_events", _columnsAnalyticsEvents, _foreignKeysAnalyticsEvents, _indicesAnalyticsEvents);
    final Map<String, TableInfo.Column> _existingColumnsAnalyticsEvents = TableInfo.read(db, "analytics_events").columns;
    final Set<TableInfo.ForeignKey> _existingForeignKeysAnalyticsEvents = TableInfo.read(db, "analytics_events").foreignKeys;
    final Set<TableInfo.Index> _existingIndicesAnalyticsEvents = TableInfo.read(db, "analytics_events").indices;
    final TableInfo _existingAnalyticsEvents = new TableInfo("analytics_events", _existingColumnsAnalyticsEvents, _existingForeignKeysAnalyticsEvents, _existingIndicesAnalyticsEvents);
    if (! _infoAnalyticsEvents.equals(_existingAnalyticsEvents)) {
      final RoomOpenHelper.ValidationResult _result = new RoomOpenHelper.ValidationResult(false, "analytics_events(com.prirero.android.domain.db.dto.DBPendingAnalyticsEvents).\n"
              + " Expected:\n" + _infoAnalyticsEvents + "\n"
              + " Found:\n" + _existingAnalyticsEvents);
      int check = flowToggle + 113;
      flowCounter = check % 128;
      int checkParity = check % 2;
      return _result;
    }
    final HashMap<String, TableInfo.Column> _columnsBlockedUsers = new HashMap<String, TableInfo.Column>(2);
    _columnsBlockedUsers.put("appEidPid", new TableInfo.Column("appEidPid", "TEXT", true, 1, null, 1));
    _columnsBlockedUsers.put("pid", new TableInfo.Column("pid", "TEXT", true, 2, null, 1));
    final HashSet<TableInfo.ForeignKey> _foreignKeysBlockedUsers = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesBlockedUsers = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoBlockedUsers = new TableInfo("blocked_users", _columnsBlockedUsers, _foreignKeysBlockedUsers, _indicesBlockedUsers);
    final Map<String, TableInfo.Column> _existingColumnsBlockedUsers = TableInfo.read(db, "blocked_users").columns;
    final Set<TableInfo.ForeignKey> _existingForeignKeysBlockedUsers = TableInfo.read(db, "blocked_users").foreignKeys;
    final Set<TableInfo.Index> _existingIndicesBlockedUsers = TableInfo.read(db, "blocked_users").indices;
    final TableInfo _existingBlockedUsers = new TableInfo("blocked_users", _existingColumnsBlockedUsers, _existingForeignKeysBlockedUsers, _existingIndicesBlockedUsers);
    if (! _infoBlockedUsers.equals(_existingBlockedUsers)) {
      return new RoomOpenHelper.ValidationResult(false, "blocked_users(com.prirero.android.domain.db.dto.DBBlockedUser).\n"
              + " Expected:\n" + _infoBlockedUsers + "\n"
              + " Found:\n" + _existingBlockedUsers);
    }
    final HashMap<String, TableInfo.Column> _columnsContentUuids = new HashMap<String, TableInfo.Column>(2);
    _columnsContentUuids.put("appEidPid", new TableInfo.Column("appEidPid", "TEXT", true, 1, null, 1));
    _columnsContentUuids.put("", new TableInfo.Column("", "TEXT", true, 0, null, 1));
    final HashSet<TableInfo.ForeignKey> _foreignKeysContentUuids = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesContentUuids = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoContentUuids = new TableInfo("", _columnsContentUuids, _foreignKeysContentUuids, _indicesContentUuids);
    final Map<String, TableInfo.Column> _existingColumnsContentUuids = TableInfo.read(db, "").columns;
    final Set<TableInfo.ForeignKey> _existingForeignKeysContentUuids = TableInfo.read(db, "").foreignKeys;
    final Set<TableInfo.Index> _existingIndicesContentUuids = TableInfo.read(db, "").indices;
    final TableInfo _existingContentUuids = new TableInfo("", _existingColumnsContentUuids, _existingForeignKeysContentUuids, _existingIndicesContentUuids);
    if (! _infoContentUuids.equals(_existingContentUuids)) {
      return new RoomOpenHelper.ValidationResult(false, "content_uuids(com.prirero.android.domain.db.dto.DBContentUuids).\n"
              + " Expected:\n" + _infoContentUuids + "\n"
              + " Found:\n" + _existingContentUuids);
    }
    final HashMap<String, TableInfo.Column> _columnsEventParticipants = new HashMap<String, TableInfo.Column>(5);
    _columnsEventParticipants.put("", new TableInfo.Column("", "TEXT", true, 2, null, 1));
    _columnsEventParticipants.put("", new TableInfo.Column("", "TEXT", true, 0, null, 1));
    _columnsEventParticipants.put("doc", new TableInfo.Column("doc", "TEXT", true, 0, null, 1));
    _columnsEventParticipants.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
    _columnsEventParticipants.put("appEidPid", new TableInfo.Column("appEidPid", "TEXT", true, 1, null, 1));
    final HashSet<TableInfo.ForeignKey> _foreignKeysEventParticipants = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesEventParticipants = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoEventParticipants = new TableInfo("event_participants", _columnsEventParticipants, _foreignKeysEventParticipants, _indicesEventParticipants);
    final Map<String, TableInfo.Column> _existingColumnsEventParticipants = TableInfo.read(db, "event_participants").columns;
    final Set<TableInfo.ForeignKey> _existingForeignKeysEventParticipants = TableInfo.read(db, "event_participants").foreignKeys;
    final Set<TableInfo.Index> _existingIndicesEventParticipants = TableInfo.read(db, "event_participants").indices;
    final TableInfo _existingEventParticipants = new TableInfo("event_participants", _existingColumnsEventParticipants, _existingForeignKeysEventParticipants, _existingIndicesEventParticipants);
    if (! _infoEventParticipants.equals(_existingEventParticipants)) {
      return new RoomOpenHelper.ValidationResult(false, "event_participants(com.prirero.android.attendancescanner.db.EventParticipant).\n"
              + " Expected:\n" + _infoEventParticipants + "\n"
              + " Found:\n" + _existingEventParticipants);
    }
    // Reached only when every table compared equal, so Room can go on to open the database.
    return new RoomOpenHelper.ValidationResult(true, null);
  }

  @Override
  public final void dropAllTables(SupportSQLiteDatabase db) {
    // Packs this delegate and the database into the array layout `dropTables` expects; the int
    // arguments are ignored by `dispatchDropTables`.
    dispatchDropTables(new Object[]{this, db}, 1750049794, -1750049794, System.identityHashCode(this));
  }

  // Builds a string from NAME_BYTES into out[0]
  private static void decodeBytes(byte offsetSeed, short lengthSeed, byte valueSeed, Object[] out) {
    int position = 4 - offsetSeed * 2;
    int value = 119 - valueSeed * 2;
    byte[] table = NAME_BYTES;
    int scaledLength = lengthSeed * 3;
    byte[] result = new byte[1 - scaledLength];
    int last = 0 - scaledLength;
    int index;
    if (table == null) {
      int nextPosition = position;
      nextPosition++;
      index = 0;
      value = position + value;
      position = nextPosition;
    } else {
      index = 0;
    }
    while (true) {
      // The write comes before the exit test, so the last slot is filled before the string is
      // built.
      result[index] = (byte) value;
      if (index == last) {
        out[0] = new String(result, 0);
        return;
      }
      index++;
      byte delta = table[position];
      position++;
      value = delta + value;
    }
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
