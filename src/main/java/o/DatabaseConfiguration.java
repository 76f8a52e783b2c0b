package o;

import android.content.Context;
import android.content.Intent;

import androidx.room.RoomDatabase;
import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.io.File;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Configuration of a Room database.
 */
public class DatabaseConfiguration {
    /**
     * The factory for the database open helper.
     */
    public final SupportSQLiteOpenHelper.Factory openHelperFactory;

    /**
     * The context.
     */
    public final Context context;

    /**
     * The name of the database.
     */
    public final String name;

    /**
     * The container in charge of migrations.
     */
    public final RoomDatabase.MigrationContainer migrationContainer;

    /**
     * The collection of {@link RoomDatabase.Callback}.
     */
    public final List<RoomDatabase.Callback> callbacks;


    /**
     * Stored as given; no other member here reads it.
     */
    public final boolean multiInstance;

    /**
     * The journal mode for this database.
     */
    public final RoomDatabase.JournalMode journalMode;

    /**
     * The Executor used to run database queries.
     */
    public final Executor queryExecutor;

    /**
     * The Executor used to run database transactions.
     */
    public final Executor transactionExecutor;

    /**
     * May be null; hasIntent records whether one was supplied.
     */
    public final Intent intent;

    /**
     * Whether a migration is required when the version changes.
     */
    public final boolean migrationRequired;

    /**
     * When set, a downgrade never requires a migration.
     */
    public final boolean allowDowngrade;

    /**
     * The collection of schema versions from which migrations aren't required.
     */
    private final Set<Integer> migrationNotRequiredFrom;

    /**
     * The assets path to a pre-packaged database.
     */
    public final String copyFromAssetPath;

    /**
     * The source of the pre-packaged database.
     */
    public final File copyFromFile;

    /**
     * The source of the pre-packaged database.
     */
    public final Callable<InputStream> copyFromInputStream;

    /**
     * The callback for the pre-packaged database.
     */
    public final RoomDatabase.PrepackagedDatabaseCallback prepackagedCallback;

    /**
     * The type converters; never null.
     */
    public final List<Object> typeConverters;

    /**
     * The auto-migration specs; never null.
     */
    public final List<AutoMigrationSpec> autoMigrations;

    /**
     * Lists and the set are kept by reference, not copied, so later changes by the caller show
     * through.
     */
    public DatabaseConfiguration(Context context,
            String name,
            SupportSQLiteOpenHelper.Factory openHelperFactory,
            RoomDatabase.MigrationContainer migrationContainer,
            List<RoomDatabase.Callback> callbacks,
            boolean multiInstance,
            RoomDatabase.JournalMode journalMode,
            Executor queryExecutor,
            Executor transactionExecutor,
            Intent intent,
            boolean migrationRequired,
            boolean allowDowngrade,
            Set<Integer> migrationNotRequiredFrom,
            String copyFromAssetPath,
            File copyFromFile,
            Callable<InputStream> copyFromInputStream,
            RoomDatabase.PrepackagedDatabaseCallback prepackagedCallback,
            List<Object> typeConverters,
            List<AutoMigrationSpec> autoMigrationSpecs) {
        this.openHelperFactory = openHelperFactory;
        this.context = context;
        this.name = name;
        this.migrationContainer = migrationContainer;
        this.callbacks = callbacks;
        this.multiInstance = multiInstance;
        this.journalMode = journalMode;
        this.queryExecutor = queryExecutor;
        this.transactionExecutor = transactionExecutor;
        this.intent = intent;
        this.migrationRequired = migrationRequired;
        this.allowDowngrade = allowDowngrade;
        this.migrationNotRequiredFrom = migrationNotRequiredFrom;
        this.copyFromAssetPath = copyFromAssetPath;
        this.copyFromFile = copyFromFile;
        this.copyFromInputStream = copyFromInputStream;
        this.prepackagedCallback = prepackagedCallback;
        // Null becomes an empty list that rejects changes, so readers never need a null check.
        if (typeConverters == null) {
            typeConverters = Collections.emptyList();
        }
        this.typeConverters = typeConverters;
        if (autoMigrationSpecs == null) {
            autoMigrationSpecs = Collections.emptyList();
        }
        this.autoMigrations = autoMigrationSpecs;
        // Set once here; because intent is final, it always matches intent != null.
        hasIntent = intent != null;
    }

    /**
     * Returns whether a migration is required between the given versions.
     *
     * @param fromVersion the version from which the migration must be.
     * @param toVersion the version to which the migration must be.
     * @return false for a downgrade when downgrades are allowed; otherwise true if migrations
     *         are required and {@code fromVersion} is not exempt.
     */
    public boolean isMigrationRequired(int fromVersion, int toVersion) {
        // With allowDowngrade, a downgrade such as 5 to 3 never requires a migration. Equal
        // versions count as no downgrade. Without allowDowngrade, direction does not matter.
        boolean requiredAndValid = migrationRequired
                && (!allowDowngrade || fromVersion <= toVersion);
        // A null set means no version is exempt; fromVersion is boxed for the lookup.
        boolean fromIsNotInList = (migrationNotRequiredFrom == null)
                || !migrationNotRequiredFrom.contains(fromVersion);
        // Both must hold: with migrationRequired and {2} exempt, 2 to 4 gives false and 3 to 4
        // gives true.
        return requiredAndValid && fromIsNotInList;
    }

    /**
     * True exactly when a non-null intent was passed to the constructor.
     */
    public final boolean hasIntent;
}
