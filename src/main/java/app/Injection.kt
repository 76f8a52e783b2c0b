/*
 * Injection acts as a service locator: most dependencies are built by their factory on first
 * access through lazy properties, while the database, the legal-document managers and
 * sharedInstance are assigned only inside initInjection. initInjection must therefore run before
 * any of those are read, and db throws if it has not. The setup order is: start the conflict
 * resolver, clean the external "db" folder once, load or create the database password, build the
 * encrypted database, then create the legal managers, remote services and shared instance. All
 * coroutines launched from scope share one main-thread scope whose failures go to ErrorReporter.
 */
package app

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.appscripts.LocalAppScriptsExecutor
import com.prirero.android.attendancescanner.SessionCheckInRepository
import com.prirero.android.attendancescanner.api.participants.ParticipantsRemoteDataSource
import com.prirero.android.attendancescanner.api.participants.ParticipantsService
import com.prirero.android.attendancescanner.api.sessions.SessionsRemoteDataSource
import com.prirero.android.attendancescanner.api.sessions.SessionsService
import com.prirero.android.attendancescanner.db.ParticipantsLocalDataSource
import com.prirero.android.attendancescanner.db.SessionsLocalDataSource
import com.prirero.android.contentupdates.ContentChangeService
import com.prirero.android.contentupdates.ContentUpdateManager
import com.prirero.android.di.ComponentManager
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.leads.LeadsRepository
import com.prirero.android.legalrequirements.CachedLegalDocumentsStoreManager
import com.prirero.android.legalrequirements.LegalRequirementsManagerImpl
import java.io.File
import java.io.IOException
import java.security.GeneralSecurityException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import net.sqlcipher.database.SQLiteDatabase
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Dependency injection module.
 */
object Injection {

    /**
     * Assigned only by initInjection and read through db, which checks that it is initialized.
     */
    private lateinit var database: PrireRoDB

    /**
     * A SupervisorJob keeps one failing child coroutine from cancelling its siblings or the whole
     * scope.
     */
    private val job = SupervisorJob()

    /**
     * Uncaught exceptions from coroutines launched in scope are passed to ErrorReporter instead of
     * crashing the process.
     */
    private val handler = CoroutineExceptionHandler { _, throwable -> ErrorReporter.report(throwable) }

    /**
     * Runs on the main dispatcher and is never cancelled here, so it lives as long as the process.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + job + handler)

    /**
     * Serves as both the name of the encrypted preferences file and the boolean key inside it.
     */
    private val dbCleanedKey = "db_cleaned_key"

    /**
     * Kotlin lazy is synchronized by default, so each of these factories runs at most once, on
     * whichever thread first reads the property.
     */
    val nopTransformer: NopTransformerFactoryValue by lazy { NopTransformerFactory.create() }

    val httpCache: Cache by lazy { HttpCacheFactory.create() }

    val httpClient: OkHttpClient by lazy { OkHttpClientFactory.create() }

    val streamingHttpClient: OkHttpClient by lazy { StreamingOkHttpClientFactory.create() }

    val retrofitApi: Retrofit by lazy { RetrofitApiFactory.create() }

    val primaryRetrofit: Retrofit by lazy { RetrofitFactory.create() }

    val retrofitClient: Retrofit by lazy { RetrofitClientFactory.create() }

    val dataModule: DataModule by lazy { DataModuleFactory.create() }

    val logger: AppLogger by lazy { AppLoggerFactory.create() }

    val participantsService: ParticipantsService by lazy { ParticipantsServiceFactory.create() }

    val sessionsService: SessionsService by lazy { SessionsServiceFactory.create() }

    val keyLengthHolder: KeyLengthHolder by lazy { KeyLengthHolderFactory.create() }

    val participantsRemoteDataSource: ParticipantsRemoteDataSource by lazy { ParticipantsRemoteDataSourceFactory.create() }

    val participantsLocalDataSource: ParticipantsLocalDataSource by lazy { ParticipantsLocalDataSourceFactory.create() }

    val sessionsRemoteDataSource: SessionsRemoteDataSource by lazy { SessionsRemoteDataSourceFactory.create() }

    val sessionsLocalDataSource: SessionsLocalDataSource by lazy { SessionsLocalDataSourceFactory.create() }

    val sessionCheckInRepository: SessionCheckInRepository by lazy { SessionCheckInRepositoryFactory.create() }

    val participantState: ParticipantState by lazy { ParticipantStateFactory.create() }

    val scrollHolder: ScrollHolder by lazy { ScrollHolderFactory.create() }

    val signalType: SignalTypes by lazy { SignalTypesFactory.create() }

    val minHeightHolder: MinHeightHolder by lazy { MinHeightHolderFactory.create() }

    val leadsRepository: LeadsRepository by lazy { LeadsRepositoryFactory.create() }

    val densitySettings: DensitySettings by lazy { DensitySettingsFactory.create() }

    val isoParser: IsoDateParser by lazy { IsoDateParserFactory.create() }

    val codecRegistry: CodecRegistry by lazy { CodecRegistryFactory.create() }

    val contrastModeHelper: ContrastModeHelper by lazy { ContrastModeHelperFactory.create() }

    val daysConverter: DaysConverter by lazy { DaysConverterFactory.create() }

    val appScriptsExecutor: AppScriptsExecutor by lazy { AppScriptsExecutorFactory.create() }

    val localAppScriptsExecutor: LocalAppScriptsExecutor by lazy { LocalAppScriptsExecutorFactory.create() }

    val lifecycleHolder: LifecycleHolder by lazy { LifecycleHolderFactory.create() }

    val slideBorderMode: SlideBorderMode by lazy { SlideBorderModeFactory.create() }

    val documentInsetsHolder: DocumentInsets by lazy { DocumentInsetsFactory.create() }

    val flippedContentSize: FlippedContentSize by lazy { FlippedContentSizeFactory.create() }

    val iconSizeHolder: IconSizeHolder by lazy { IconSizeHolderFactory.create() }

    val sessionFeatures: SessionFeatures by lazy { SessionFeaturesFactory.create() }

    val componentManager: ComponentManager by lazy { ComponentManagerFactory.create() }

    val reportApi: ReportApi by lazy { ReportApiFactory.create() }

    val httpDateParser: HttpDateParser by lazy { HttpDateParserFactory.create() }

    val mutatorMutex: MutationLock by lazy { MutationLockFactory.create() }

    val contentChangeService: ContentChangeService by lazy { ContentChangeServiceFactory.create() }

    val syncState: SyncState by lazy { SyncStateFactory.create() }

    val featureSupport: FeatureSupport by lazy { FeatureSupportFactory.create() }

    val suffixAppender: SuffixAppender by lazy { SuffixAppenderFactory.create() }

    /**
     * Created eagerly when the object is initialized, unlike the lazy properties above.
     */
    val intentSenderStarter: IntentSenderStarter = DefaultIntentSenderStarter

    /**
     * Eager because initInjection calls start on it as its first step.
     */
    val conflictResolver: ConflictResolver = DefaultConflictResolver()

    val eventSyncManager: EventSyncManager by lazy { EventSyncManagerFactory.create() }

    val headerViewHolderFactory: HeaderViewHolderFactory by lazy { HeaderViewHolderFactories.create() }

    val contentUpdateManager: ContentUpdateManager by lazy { ContentUpdateManagerFactory.create() }

    val alternateHeaderViewHolderFactory: HeaderViewHolderFactory by lazy { HeaderViewHolderFactories.createAlternate() }

    val keyManager: KeyManagerHolder by lazy { KeyManagerHolderFactory.create() }

    /**
     * Reading this, cachedLegalDocuments or sharedInstance before initInjection throws
     * UninitializedPropertyAccessException; only this object can assign them.
     */
    lateinit var legalRequirementsManager: LegalRequirementsManagerImpl
        private set

    lateinit var cachedLegalDocuments: CachedLegalDocumentsStoreManager
        private set

    lateinit var sharedInstance: SharedInstance
        private set

    val db: PrireRoDB
        get() {
            // An explicit check is used so the error names initInjection instead of giving the
            // generic lateinit message.
            if (!::database.isInitialized) {
                throw IllegalStateException("Injection#initInjection should be called before accessing components.")
            }
            return database
        }

    fun loadUserAccount(): UserAccountResult {
        // The context comes from AppContextHolder, not from a parameter, so that holder must
        // already provide one.
        val status = UserAccount.status(UserAccount.DEFAULT_KEY, AppContextHolder.provider.get() as Context)
        // The account itself is only read back for status 3
        if (status != 3) {
            // For any other status the caller gets a null account together with the status code.
            return UserAccountResult(null, status)
        }
        val account = UserAccount.load(UserAccount.DEFAULT_KEY, AppContextHolder.provider.get() as Context)
        return UserAccountResult(account, status)
    }

    /**
     * Call before accessing components
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    fun initInjection(appContext: Context) {
        // Started before any other setup step.
        conflictResolver.start()
        val prefs = openEncryptedPrefs(dbCleanedKey)
        // The flag defaults to false, so the cleanup is tried on every start until one pass
        // succeeds.
        if (!prefs.getBoolean(dbCleanedKey, false)) {
            val dbFolder: File? = appContext.getExternalFilesDir("db")
            // getExternalFilesDir can return null when external storage is unavailable; then
            // cleanup is skipped and the flag stays false, so it is retried on a later start.
            if (dbFolder != null) {
                try {
                    DbFolderCleaner.clean(dbFolder)
                    // The flag is written only after clean returns; if clean throws, the error is
                    // reported, setup continues and the cleanup runs again next start.
                    prefs.edit().putBoolean(dbCleanedKey, true).apply()
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                }
            }
        }
        // The empty default means no password has been stored yet.
        var password = PrireRoDB.getEncryptedPreferences(appContext)
            .getString("db_password_prefs", "")
        // On first run a new password is generated and stored; apply writes it asynchronously, but
        // the local variable already holds it for this call.
        if (password == null || password.length == 0) {
            val passwordPrefs = PrireRoDB.getEncryptedPreferences(appContext)
            password = PrireRoDB.generatePassword()
            passwordPrefs.edit().putString("db_password_prefs", password).apply()
        }
        // The migrations cover each step from version 1 to 11, so an older database file is
        // upgraded one version at a time.
        val builder = DatabaseBuilders.databaseBuilder(
            appContext,
            PrireRoDB::class.java,
            "PrireRoDb"
        ).addMigrations(
            PrireRoDB.MIGRATION_1_2,
            PrireRoDB.MIGRATION_2_3,
            PrireRoDB.MIGRATION_3_4,
            PrireRoDB.MIGRATION_4_5,
            PrireRoDB.MIGRATION_5_6,
            PrireRoDB.MIGRATION_6_7,
            PrireRoDB.MIGRATION_7_8,
            PrireRoDB.MIGRATION_8_9,
            PrireRoDB.MIGRATION_9_10,
            PrireRoDB.MIGRATION_10_11
        )
        // The password characters are turned into the key bytes that CipherOpenHelperFactory uses
        // to open the SQLCipher database.
        val bytes = SQLiteDatabase.getBytes(password.toCharArray())
        builder.openHelperFactory(CipherOpenHelperFactory(bytes))
        // Once this is set, db stops throwing.
        database = builder.build()
        cachedLegalDocuments = CachedLegalDocumentsStoreManager()
        // The manager is given the same store instance that cachedLegalDocuments exposes, so both
        // see the same cached documents.
        legalRequirementsManager = LegalRequirementsManagerImpl(store = cachedLegalDocuments)
        // Reading httpClient here triggers its lazy creation if nothing has used it yet.
        RemoteServices.initialize(
            appContext,
            httpClient,
            scope
        )
        sharedInstance = SharedInstance.getInstance(appContext)
    }

    @JvmStatic
    fun openEncryptedPrefs(fileName: String): SharedPreferences {
        val context = AppContextHolder.provider.get() as Context
        return EncryptedSharedPreferences.create(
            context,
            fileName,
            MasterKey.Builder(context, fileName)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    @JvmStatic
    fun createValueHolder(): ValueHolder {
        return ValueHolders.create(PreferenceScreenSource())
    }

}
