package common

import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.appscripts.LocalAppScriptsExecutor
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirero.android.helpers.ContrastModeHelper
import core.ConfigurationManager
import core.EventRepository
import com.prirero.android.legalrequirements.CachedLegalDocumentsStoreManager
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.legalrequirements.LegalRequirementsManagerImpl
import o.Translator

/**
 * Hands out the app's shared services. Each service is made once, on first use.
 */
object ServiceLocator {

    private val localExecutor by lazy { LocalAppScriptsExecutor(ConfigurationManager) }

    private val executor by lazy { AppScriptsExecutor(localAppScriptsExecutor = localExecutor) }

    private val sharedContrastModeHelper by lazy { ContrastModeHelper() }

    /** The open event's contrast-mode colours, shared by every screen. */
    @JvmStatic
    fun getContrastModeHelper(): ContrastModeHelper = sharedContrastModeHelper

    private val notificationBus by lazy { InAppNotificationBus() }

    /** In-app notices posted by scripts (prirero://postnotification). */
    @JvmStatic
    fun inAppNotificationBus(): InAppNotificationBus = notificationBus

    private val sharedSyncService by lazy { SyncService() }

    /** Whether the event's data is syncing now (the sync row shows it). */
    @JvmStatic
    fun getSyncService(): SyncService = sharedSyncService

    /** The app's in-process broadcasts (reload triggers, theme updates). */
    @JvmStatic
    fun getBroadcastManager(): LocalBroadcastManager = LocalBroadcastManager.getInstance(AppContextHolder.context)

    /** The open event's settings (its bottom bar among them). */
    @JvmStatic
    fun appSettings(): EventRepository = EventRepository

    /** The open event (the currentEvent callers read). */
    @JvmStatic
    fun eventManager(): EventRepository = EventRepository

    /** The app's language setting. */
    @JvmStatic
    fun localeSettings(): core.LocaleHelper = core.LocaleHelper

    /** Posts the app's own analytics events to the event's node. */
    @JvmStatic
    fun internalTracker(): o.EventTracker = internalEventTracker

    private val internalEventTracker by lazy { o.AnalyticsEventTracker() }

    /** The open event, as the analytics see it. */
    @JvmStatic
    fun eventSession(): EventRepository = EventRepository

    /** The open event (its node and id), as the media screen reads it. */
    @JvmStatic
    fun getSessionInfo(): SessionInfo = SessionInfo

    /** The open event; reading it with no event open throws. */
    object SessionInfo {
        val event: com.prirero.android.domain.data.model.PrireRoEvent get() = EventRepository.currentEvent
    }

    /** The app's run, whose analytics session events are counted in. */
    @JvmStatic
    fun getAppState(): app.AnalyticsSession = app.AnalyticsSession.instance()

    @JvmStatic
    fun getEventRepository(): EventRepository = EventRepository

    fun getAccountRepository(): app.AccountRepository = app.AccountRepository

    fun accountRepository(): app.AccountRepository = app.AccountRepository

    val applicationScope get() = AppScopes.applicationScope

    /** The open event, as the event lock's unlock screen reads it. */
    @JvmStatic
    fun getEventSession(): EventRepository = EventRepository

    /** The open event's stored data, which a locked-out event loses. */
    @JvmStatic
    fun eventDataStore(): EventRepository = EventRepository

    /** The encrypted preferences file of that name (the event lock keeps its code in one). */
    @JvmStatic
    fun securePreferences(name: String): android.content.SharedPreferences = core.EncryptedPreferences.openEncryptedPrefs(name)

    /** The open event, as the event lock screens read it. */
    fun currentEventHolder(): EventRepository = EventRepository

    /** The app's texts by key, as the event lock screens translate them. */
    fun i18n(): Translator = TrHelper.shared

    @JvmStatic
    fun eventRepository(): EventRepository = EventRepository

    @JvmStatic
    fun getTranslationHelper(): TrHelper = TrHelper()

    private val lockPropertiesSource by lazy { CachingLockPropertiesSource(o.AppLockRepository()) }

    /** The app lock's properties, loaded once from the app's app_lock.json. */
    @JvmStatic
    fun getLockPropertiesRepository(): CachingLockPropertiesSource = lockPropertiesSource

    /** The app's private preferences file of that name (the app lock keeps its settings in one). */
    @JvmStatic
    fun getSharedPreferences(name: String): android.content.SharedPreferences =
        AppContextHolder.context.getSharedPreferences(name, android.content.Context.MODE_PRIVATE)

    /** The app's one translator (the app lock's texts). */
    @JvmStatic
    fun getTranslator(): Translator = TrHelper.shared

    /** The app's texts, under the name the video call screens use. */
    @JvmStatic
    fun translations(): TrHelper = getTranslationHelper()

    @JvmStatic
    fun getLocalAppScriptsExecutor(): LocalAppScriptsExecutor = localExecutor

    @JvmStatic
    fun getAppScriptsExecutor(): AppScriptsExecutor = executor

    /** The app scripts executor, under the name the steps function uses. */
    @JvmStatic
    fun appScriptsExecutor(): AppScriptsExecutor = executor

    fun chatRepository(): app.ChatRepository = app.ChatRepository()

    /** The app-wide scope that work outliving a screen runs in. */
    @JvmStatic
    val appScope: kotlinx.coroutines.CoroutineScope get() = AppScopes.applicationScope

    /** Whether Health Connect can be used, and its client when it can. */
    @JvmStatic
    fun healthClientAvailability(): HealthClientAvailability {
        val context = ContextHolder.context()
        val status = androidx.health.connect.client.HealthConnectClient.getSdkStatus(context)
        val client = if (status == androidx.health.connect.client.HealthConnectClient.SDK_AVAILABLE) {
            androidx.health.connect.client.HealthConnectClient.getOrCreate(context)
        } else null
        return HealthClientAvailability(status, client)
    }

    private val legalRequirementsManager by lazy {
        LegalRequirementsManagerImpl(cachedStoreManager = CachedLegalDocumentsStoreManager())
    }

    /** The agenda pages' names for the contrast mode helper, the application context and the open event. */
    @JvmStatic
    fun createContrastModeHelper(): ContrastModeHelper = sharedContrastModeHelper

    @JvmStatic
    fun getApplicationContext(): android.content.Context = AppContextHolder.context

    @JvmStatic
    fun getAppSettings(): EventRepository = EventRepository

    /** The app's one legal requirements manager. */
    @JvmStatic
    fun getLegalRequirementsManager(): LegalRequirementsManager = legalRequirementsManager

    @JvmStatic
    fun legalRequirementsManager(): LegalRequirementsManager = legalRequirementsManager

    /** The login configuration's loader. */
    @JvmStatic
    fun defaultAccess(): com.prirero.android.activation.data.ActivationDataModel = o.DataModelProvider.getActivationDataModel()

    /** The activation requests' repository. */
    @JvmStatic
    fun activationRepository(): ActivationRepository = ActivationRepository()

    /** Work on the main thread that outlives screens. */
    @JvmStatic
    val mainScope get() = AppScopes.applicationScope

    @JvmStatic
    val connectivityMonitor: ConnectivityMonitor by lazy { ConnectivityMonitor() }

    @JvmStatic
    fun connectivityMonitor(): ConnectivityMonitor = connectivityMonitor

    /** The open event's content updates; o.ContentUpdateManagerProvider builds the manager. */
    private val sharedContentUpdateManager: com.prirero.android.contentupdates.ContentUpdateManager by lazy { o.ContentUpdateManagerProvider() }

    @JvmStatic
    fun contentUpdateManager(): com.prirero.android.contentupdates.ContentUpdateManager = sharedContentUpdateManager

    @JvmStatic
    fun getContentUpdateManager(): com.prirero.android.contentupdates.ContentUpdateManager = sharedContentUpdateManager

    /** The offline home's sources: the open event, its offline rows and the connection it re-checks. */
    fun documentRepository(): EventRepository = EventRepository

    fun offlineDataSource(): app.OfflineDataSource = app.OfflineDataSource()

    fun connectionStateProvider(): ConnectivityMonitor = connectivityMonitor

    @JvmStatic
    val offlineModeManager: OfflineModeManager by lazy { OfflineModeManager() }

    private val activityEventBus by lazy { o.ActivityEventBus() }

    /** The bus that tells the picture-in-picture activities (live session, video call) to close. */
    @JvmStatic
    fun pictureInPicture(): o.ActivityEventBus = activityEventBus

    @JvmStatic
    fun getActivityRegistry(): o.ActivityEventBus = activityEventBus

    private val sessionTypeProvider by lazy { app.SessionTypeProvider() }

    /** The viewer's live session type (remote or in person), shared by the live stream screens. */
    @JvmStatic
    fun sessionTypeProvider(): app.SessionTypeProvider = sessionTypeProvider

    private val videoCallCoordinator by lazy { VideoCallCoordinator() }

    /** The video call the user is joining or in. */
    @JvmStatic
    fun videoCallCoordinator(): VideoCallCoordinator = videoCallCoordinator

    /** The call manager of the video call: the coordinator. */
    @JvmStatic
    fun videoCallManager(): o.VideoCallManager = videoCallCoordinator

    @JvmStatic
    fun translator(): TrHelper = getTranslationHelper()

    @JvmStatic
    fun trHelper(): TrHelper = getTranslationHelper()

    // The event loader's services, under the names it asks for them by.
    private val sessionCheckIns by lazy { o.SessionCheckInRepositoryFactory() }

    @JvmStatic
    fun provideEventApi(): app.EventApi = app.EventApi()

    @JvmStatic
    fun provideEventStorage(): EventRepository = EventRepository

    val eventCache: EventRepository get() = EventRepository

    @JvmStatic
    fun provideEventPreferences(): android.content.SharedPreferences = getSharedPreferences("event_preferences")

    @JvmStatic
    fun provideBroadcaster(): LocalBroadcastManager = getBroadcastManager()

    @JvmStatic
    fun provideLegalRequirementsManager(): LegalRequirementsManager = legalRequirementsManager

    @JvmStatic
    fun provideSyncManager(): SyncService = sharedSyncService

    @JvmStatic
    fun provideDeviceRegistry(): com.prirero.android.models.DeviceStatus = com.prirero.android.models.DeviceStatus

    @JvmStatic
    fun provideFeatureFlags(): o.FeatureFlags = o.FeatureFlags

    @JvmStatic
    fun provideAnalyticsService(): o.EventTracker = internalTracker()

    @JvmStatic
    fun provideSessionCheckInRepository(): com.prirero.android.attendancescanner.SessionCheckInRepository = sessionCheckIns

    @JvmStatic
    fun provideContentChangeService(): com.prirero.android.contentupdates.ContentChangeService = o.ContentChangeServiceProvider()

    @JvmStatic
    fun provideLocalAppScriptsExecutor(): LocalAppScriptsExecutor = localExecutor

    @JvmStatic
    fun provideTranslations(): Translator = TrHelper.shared

    @JvmStatic
    fun provideContrastModeHelper(): ContrastModeHelper = sharedContrastModeHelper
}
