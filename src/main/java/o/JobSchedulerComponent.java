/*
 * Builds a dependency graph by hand. The constructor creates providers in dependency order, and
 * each one receives providers made before it. The component exposes the runtime service and the
 * event store through those providers. Factory collects the Context and refuses to build without
 * one. The provider returned by getEventStore is also handed, under raw Provider casts, to several
 * other consumers, so they all draw from the same provider object.
 */
package o;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

final class JobSchedulerComponent extends Component {
    private Provider<PersistentEventStore> eventStoreProvider;
    private Provider<java.util.concurrent.Executor> executorProvider;
    private Provider<Context> contextProvider;
    private Provider eventStoreWrapperProvider;
    private Provider sqliteEventStoreProvider;
    private Provider schedulingStrategyProvider;
    private Provider<SchedulerConfig> schedulerConfigProvider;
    private Provider<WorkScheduler> workSchedulerProvider;
    private Provider<EventScheduler> eventSchedulerProvider;
    private Provider<Uploader> uploaderProvider;
    private Provider<StoreSynchronizer> storeSynchronizerProvider;
    private Provider<RuntimeService> runtimeServiceProvider;

    private JobSchedulerComponent(Context context) {
        ExecutorFactory executorFactory = ExecutorFactory.InstanceHolder.INSTANCE;
        this.executorProvider = new SingletonProvider<>(executorFactory);
        // A null context is rejected here, before any provider captures it, so the failure happens
        // at construction rather than later when a provider is used.
        if (context == null) {
            throw new NullPointerException("instance cannot be null");
        }
        this.contextProvider = new ContextFactory<>(context);
        EventClockFactory eventClock = EventClockFactory.InstanceHolder.INSTANCE;
        UptimeClockFactory uptimeClock = UptimeClockFactory.InstanceHolder.INSTANCE;
        this.sqliteEventStoreProvider = new SQLiteEventStore(this.contextProvider, eventClock, uptimeClock);
        // The SQLite store provider is wrapped together with the context, and the result is held
        // in a SingletonProvider for the scheduler, uploader and synchronizer.
        this.eventStoreWrapperProvider = new SingletonProvider<>(new EventStoreWrapper(this.contextProvider, this.sqliteEventStoreProvider));
        Timing timing = Timing.InstanceHolder.INSTANCE;
        WallClock wallClock = WallClock.InstanceHolder.INSTANCE;
        this.schedulingStrategyProvider = new SchedulingStrategy(this.contextProvider, timing, wallClock);
        SchedulerConfigModule schedulerConfigModule = SchedulerConfigModule.InstanceHolder.INSTANCE;
        // This provider is built from a JobInfoScheduler. It is what getEventStore returns, and it
        // is also passed as a raw Provider to the work initializer, scheduler, sync client and
        // synchronizer.
        this.eventStoreProvider = new SingletonProvider<>(new JobInfoScheduler(eventClock, uptimeClock, schedulerConfigModule, this.schedulingStrategyProvider));
        this.schedulerConfigProvider = new SchedulerConfigProvider(eventClock);
        this.workSchedulerProvider = new WorkInitializer(this.contextProvider, (Provider) this.eventStoreProvider, this.schedulerConfigProvider, uptimeClock);
        // Order matters because each provider must be assigned before it is passed on. Moving a
        // line above the one that sets a field it reads would pass a null provider.
        this.eventSchedulerProvider = new Scheduler(this.executorProvider, this.eventStoreWrapperProvider, this.workSchedulerProvider, (Provider) this.eventStoreProvider, (Provider) this.eventStoreProvider);
        this.uploaderProvider = new SyncClient(this.contextProvider, this.eventStoreWrapperProvider, (Provider) this.eventStoreProvider, this.workSchedulerProvider, this.executorProvider, (Provider) this.eventStoreProvider, eventClock);
        this.storeSynchronizerProvider = new Synchronizer(this.executorProvider, (Provider) this.eventStoreProvider, this.workSchedulerProvider, (Provider) this.eventStoreProvider);
        // The runtime service is assembled last, from the scheduler, uploader and synchronizer
        // providers, which is why it has to follow all of them.
        this.runtimeServiceProvider = new SingletonProvider<>(new SchedulerRuntime(eventClock, uptimeClock, (Provider) this.eventSchedulerProvider, this.uploaderProvider, this.storeSynchronizerProvider));
    }

    /**
     * The byte argument is ignored; this constructor only gives Factory a package-visible way to
     * reach the private constructor.
     */
    JobSchedulerComponent(Context context, byte b) {
        this(context);
    }

    @Override
    final RuntimeService getRuntimeService() {
        // Each call goes through the provider, so whether the same instance is returned depends on
        // the SingletonProvider that wraps it.
        return this.runtimeServiceProvider.get();
    }

    @Override
    final EventStore getEventStore() {
        return this.eventStoreProvider.get();
    }

    static final class Factory implements Component.Builder {
        private Context context;

        private Factory() {
        }

        Factory(byte b) {
            this();
        }

        @Override
        public final Component build() {
            // After a context is set, build can be called again, and each call produces a new
            // component with fresh providers.
            if (this.context != null) {
                return new JobSchedulerComponent(this.context, (byte) 0);
            }
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }

        @Override
        public final Component.Builder context(Context context) {
            this.context = context;
            return this;
        }
    }
}
