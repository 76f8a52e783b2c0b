/*
 * Supplies a DRM session manager for each media item, and returns
 * DrmSessionManager.DRM_UNSUPPORTED when the item has no DRM configuration or the SDK level is
 * below 18. Under a lock it remembers the last configuration seen and the manager built from it.
 * Repeated calls with an equal configuration therefore share one manager, and a different
 * configuration replaces it. createSession builds an HTTP license callback that carries the
 * configured request headers. It then builds a DefaultDrmSessionManager from the scheme UUID, the
 * framework DRM provider and the configuration's session flags.
 */
package app;

import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.primitives.Ints;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public final class DrmSessionCache implements DrmSessionManagerProvider {
    /**
     * Guards lastEvent and cachedSession together, so that comparing, replacing and reading them
     * happen as one step across threads.
     */
    private final Object lock = new Object();

    private MediaItem.DrmConfiguration lastEvent;

    private DrmSessionManager cachedSession;
    private DataSource.Factory cachedKey;
    private String cachedName;

    @Override
    public final DrmSessionManager get(MediaItem mediaItem) {
        DrmSessionManager session;
        MediaItem.DrmConfiguration drmConfiguration = mediaItem.localConfiguration.drmConfiguration;
        // mediaItem.localConfiguration is dereferenced without a null check, so callers must pass
        // items that have one.
        if (drmConfiguration == null || Util.SDK_INT < 18) {
            return DrmSessionManager.DRM_UNSUPPORTED;
        }
        synchronized (this.lock) {
            // Util.areEqual compares by equality, so an equal but distinct configuration reuses
            // the cached manager. Only the latest configuration is kept, so alternating between
            // items A, B, A builds a manager three times.
            if (!Util.areEqual(drmConfiguration, this.lastEvent)) {
                this.lastEvent = drmConfiguration;
                // createSession runs inside the lock, so concurrent callers wait for one build
                // instead of each building their own manager.
                this.cachedSession = createSession(drmConfiguration);
            }
            session = this.cachedSession;
        }
        return session;
    }

    private DrmSessionManager createSession(MediaItem.DrmConfiguration drmConfig) {
        HttpDataSource.Factory provider = new HttpDataSource.Factory();
        provider.userAgent = null;
        // A missing license URI stays null rather than becoming the text "null".
        String licenseUri = drmConfig.licenseUri == null ? null : drmConfig.licenseUri.toString();
        HttpMediaDrmCallback drmCallback = new HttpMediaDrmCallback(licenseUri, drmConfig.forceDefaultLicenseUri, provider);
        ImmutableMap<String, String> licenseRequestHeaders = drmConfig.licenseRequestHeaders;
        // The entry set is created lazily and cached on the map
        Iterator iterator = (licenseRequestHeaders.ProtoBufTypeBuilder_3 != null
            ? (ImmutableSet) licenseRequestHeaders.ProtoBufTypeBuilder_3
            : (ImmutableSet) (licenseRequestHeaders.ProtoBufTypeBuilder_3 = licenseRequestHeaders.native_onBookmarkMouseUpEvent())).OverwritingInputMerger();
        while (iterator.hasNext()) {
            Map.Entry next = (Map.Entry) (iterator.next());
            Object key = next.getKey();
            Object valueAt = next.getValue();
            // Each header is copied into the callback's keyRequestProperties while that map's
            // monitor is held.
            synchronized (drmCallback.keyRequestProperties) {
                drmCallback.keyRequestProperties.put((String) key, (String) valueAt);
            }
        }
        DefaultDrmSessionManager.native_onBookmarkMouseUpEvent builder = new DefaultDrmSessionManager.native_onBookmarkMouseUpEvent();
        UUID uuid = drmConfig.scheme;
        ExoMediaDrm.Provider provider2 = FrameworkMediaDrm.DEFAULT_PROVIDER;
        builder.OverwritingInputMerger = uuid;
        builder.effectTypeIsVoIP = provider2;
        builder.ProtoBufTypeBuilder = drmConfig.multiSession;
        builder.BuiltInFictitiousFunctionClassFactory = drmConfig.playClearContentWithoutKey;
        DefaultDrmSessionManager.native_onBookmarkMouseUpEvent configuredBuilder = builder.BuiltInFictitiousFunctionClassFactory(Ints.effectTypeIsVoIP(drmConfig.forcedSessionTrackTypes));
        DefaultDrmSessionManager manager = new DefaultDrmSessionManager(configuredBuilder.OverwritingInputMerger, configuredBuilder.effectTypeIsVoIP, drmCallback, configuredBuilder.findIgnoreUnknownProperties, configuredBuilder.ProtoBufTypeBuilder, configuredBuilder.removeAppearanceStreamGenerator, configuredBuilder.BuiltInFictitiousFunctionClassFactory, configuredBuilder.native_onBookmarkMouseUpEvent, configuredBuilder.setIconSize, null);
        byte[] keySetId = drmConfig.keySetId;
        // Arrays.copyOf gives the manager its own copy of the key set id, so later writes to the
        // configuration's array don't reach it. A null id is passed as null alongside 0.
        manager.BuiltInFictitiousFunctionClassFactory(0, keySetId != null
            ? Arrays.copyOf(keySetId, keySetId.length) : null);

        return manager;
    }
}
