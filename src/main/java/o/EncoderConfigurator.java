/*
 * Registers field-by-field object encoders for the log-request model types with a Firebase encoder
 * configuration, reached through the shared INSTANCE. configure maps each model class and its
 * Variant class to one singleton encoder, so both are written under identical field names. Each
 * encoder builds its FieldDescriptors once in a static block, and in encode it casts the value and
 * context and adds the fields in a fixed order. Nested values such as client info, log events and
 * network info go to the context as objects and are encoded through the encoders registered here,
 * so configure must run on the config before any request is encoded.
 */
package o;

import com.google.android.datatransport.cct.internal.ClientInfo;
import com.google.android.datatransport.cct.internal.NetworkConnectionInfo;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.config.Configurator;
import com.google.firebase.encoders.config.EncoderConfig;

import java.io.IOException;

public final class EncoderConfigurator implements Configurator {
    /**
     * This is the single shared configurator; the class holds no state, so one instance serves
     * every caller.
     */
    public static final Configurator INSTANCE;

    static {
        INSTANCE = new EncoderConfigurator();
    }

    /**
     * The constructor is private, so INSTANCE remains the only configurator.
     */
    private EncoderConfigurator() {
    }

    /**
     * Adding a model type means registering both it and any Variant class here; otherwise a nested
     * value of that type has no encoder when the context reaches it.
     */
    public final void configure(EncoderConfig<?> encoderConfig) {
        encoderConfig.registerEncoder(BatchedLogRequest.class, BatchedLogRequestEncoder.INSTANCE);
        // The Variant class gets the same encoder instance as its base class, so values of either
        // class produce the same field names.
        encoderConfig.registerEncoder(BatchedLogRequestVariant.class, BatchedLogRequestEncoder.INSTANCE);
        encoderConfig.registerEncoder(LogRequest.class, LogRequestEncoder.INSTANCE);
        encoderConfig.registerEncoder(LogRequestVariant.class, LogRequestEncoder.INSTANCE);
        encoderConfig.registerEncoder(ClientInfo.class, ClientInfoEncoder.INSTANCE);
        encoderConfig.registerEncoder(ClientInfoVariant.class, ClientInfoEncoder.INSTANCE);
        encoderConfig.registerEncoder(AndroidClientInfo.class, AndroidClientInfoEncoder.INSTANCE);
        encoderConfig.registerEncoder(AndroidClientInfoVariant.class, AndroidClientInfoEncoder.INSTANCE);
        encoderConfig.registerEncoder(LogEvent.class, LogEventEncoder.INSTANCE);
        encoderConfig.registerEncoder(LogEventVariant.class, LogEventEncoder.INSTANCE);
        encoderConfig.registerEncoder(NetworkConnectionInfo.class, NetworkConnectionInfoEncoder.INSTANCE);
        encoderConfig.registerEncoder(NetworkConnectionInfoVariant.class, NetworkConnectionInfoEncoder.INSTANCE);
    }

    /**
     * Writes the twelve device and build fields of an AndroidClientInfo, each under the descriptor
     * name fixed in the static block.
     */
    static final class AndroidClientInfoEncoder implements ObjectEncoder {
        static final AndroidClientInfoEncoder INSTANCE;
        private static final FieldDescriptor applicationBuildKey;
        private static final FieldDescriptor countryKey;
        private static final FieldDescriptor deviceKey;
        private static final FieldDescriptor fingerprintKey;
        private static final FieldDescriptor hardwareKey;
        private static final FieldDescriptor localeKey;
        private static final FieldDescriptor manufacturerKey;
        private static final FieldDescriptor mccMncKey;
        private static final FieldDescriptor modelKey;
        private static final FieldDescriptor osBuildKey;
        private static final FieldDescriptor productKey;
        private static final FieldDescriptor sdkVersionKey;

        static {
            // Descriptors are created once at class load and reused by every encode call; the
            // string given to of becomes the field name in the output.
            sdkVersionKey = FieldDescriptor.of("sdkVersion");
            modelKey = FieldDescriptor.of("model");
            hardwareKey = FieldDescriptor.of("hardware");
            deviceKey = FieldDescriptor.of("device");
            productKey = FieldDescriptor.of("product");
            osBuildKey = FieldDescriptor.of("osBuild");
            manufacturerKey = FieldDescriptor.of("manufacturer");
            fingerprintKey = FieldDescriptor.of("fingerprint");
            localeKey = FieldDescriptor.of("locale");
            countryKey = FieldDescriptor.of("country");
            mccMncKey = FieldDescriptor.of("mccMnc");
            applicationBuildKey = FieldDescriptor.of("applicationBuild");
            // INSTANCE is created last, after every descriptor it uses already exists.
            INSTANCE = new AndroidClientInfoEncoder();
        }

        private AndroidClientInfoEncoder() {
        }

        /**
         * Expects value to be an AndroidClientInfo and encoderContext to be an
         * ObjectEncoderContext; any other type fails the cast with ClassCastException. Every
         * getter's result is added, one field per call.
         */
        public final void encode(Object value, Object encoderContext) throws IOException {
            AndroidClientInfo androidClientInfo = (AndroidClientInfo) value;
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            context.add(sdkVersionKey, androidClientInfo.getSdkVersion());
            context.add(modelKey, androidClientInfo.getModel());
            context.add(hardwareKey, androidClientInfo.getHardware());
            context.add(deviceKey, androidClientInfo.getDevice());
            context.add(productKey, androidClientInfo.getProduct());
            context.add(osBuildKey, androidClientInfo.getOsBuild());
            context.add(manufacturerKey, androidClientInfo.getManufacturer());
            context.add(fingerprintKey, androidClientInfo.getFingerprint());
            context.add(localeKey, androidClientInfo.getLocale());
            context.add(countryKey, androidClientInfo.getCountry());
            context.add(mccMncKey, androidClientInfo.getMccMnc());
            context.add(applicationBuildKey, androidClientInfo.getApplicationBuild());
        }
    }

    /**
     * Writes a batch as its single logRequest field, and the context encodes the nested value
     * using the encoders registered in configure.
     */
    static final class BatchedLogRequestEncoder implements ObjectEncoder {
        static final BatchedLogRequestEncoder INSTANCE;
        private static final FieldDescriptor logRequestKey;

        static {
            // INSTANCE is created before logRequestKey is set, which causes no harm because the
            // constructor reads no fields and the key is assigned before the static block
            // finishes.
            INSTANCE = new BatchedLogRequestEncoder();
            logRequestKey = FieldDescriptor.of("logRequest");
        }

        private BatchedLogRequestEncoder() {
        }

        /**
         * The cast makes a BatchedLogRequest value a precondition; other types throw
         * ClassCastException.
         */
        public final void encode(Object value, Object encoderContext) throws IOException {
            BatchedLogRequest batchedLogRequest = (BatchedLogRequest) value;
            ((ObjectEncoderContext) encoderContext).add(logRequestKey, batchedLogRequest.getLogRequest());
        }
    }

    /**
     * Writes a ClientInfo as its client type plus the nested Android client info.
     */
    static final class ClientInfoEncoder implements ObjectEncoder {
        static final ClientInfoEncoder INSTANCE;
        private static final FieldDescriptor androidClientInfoKey;
        private static final FieldDescriptor clientTypeKey;

        static {
            clientTypeKey = FieldDescriptor.of("clientType");
            androidClientInfoKey = FieldDescriptor.of("androidClientInfo");
            INSTANCE = new ClientInfoEncoder();
        }

        private ClientInfoEncoder() {
        }

        /**
         * The casts require a ClientInfo value and an ObjectEncoderContext, or they throw
         * ClassCastException.
         */
        public final void encode(Object value, Object encoderContext) throws IOException {
            ClientInfo clientInfo = (ClientInfo) value;
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            context.add(clientTypeKey, clientInfo.getClientType());
            // The nested AndroidClientInfo is passed to the context as an object, which encodes it
            // with AndroidClientInfoEncoder instead of writing it inline here.
            context.add(androidClientInfoKey, clientInfo.getAndroidClientInfo());
        }
    }

    /**
     * Writes the seven fields of a LogEvent: event time and uptime, event code, the source
     * extension in two forms, the time-zone offset, and nested network info.
     */
    static final class LogEventEncoder implements ObjectEncoder {
        static final LogEventEncoder INSTANCE;
        private static final FieldDescriptor eventCodeKey;
        private static final FieldDescriptor eventTimeMsKey;
        private static final FieldDescriptor eventUptimeMsKey;
        private static final FieldDescriptor networkConnectionInfoKey;
        private static final FieldDescriptor sourceExtensionJsonProto3Key;
        private static final FieldDescriptor sourceExtensionKey;
        private static final FieldDescriptor timezoneOffsetSecondsKey;

        static {
            // Descriptors are built in the same order that encode adds them, which makes the two
            // lists easy to compare when a field is added or removed.
            eventTimeMsKey = FieldDescriptor.of("eventTimeMs");
            eventCodeKey = FieldDescriptor.of("eventCode");
            eventUptimeMsKey = FieldDescriptor.of("eventUptimeMs");
            sourceExtensionKey = FieldDescriptor.of("sourceExtension");
            sourceExtensionJsonProto3Key = FieldDescriptor.of("sourceExtensionJsonProto3");
            timezoneOffsetSecondsKey = FieldDescriptor.of("timezoneOffsetSeconds");
            networkConnectionInfoKey = FieldDescriptor.of("networkConnectionInfo");
            INSTANCE = new LogEventEncoder();
        }

        private LogEventEncoder() {
        }

        /**
         * The casts require a LogEvent value and an ObjectEncoderContext, or they throw
         * ClassCastException.
         */
        public final void encode(Object value, Object encoderContext) throws IOException {
            LogEvent logEvent = (LogEvent) value;
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            context.add(eventTimeMsKey, logEvent.getEventTimeMs());
            context.add(eventCodeKey, logEvent.getEventCode());
            context.add(eventUptimeMsKey, logEvent.getEventUptimeMs());
            // Both source-extension fields are written, each with whatever its getter returns, so
            // a LogEvent can carry either form or both.
            context.add(sourceExtensionKey, logEvent.getSourceExtension());
            context.add(sourceExtensionJsonProto3Key, logEvent.getSourceExtensionJsonProto3());
            context.add(timezoneOffsetSecondsKey, logEvent.getTimezoneOffsetSeconds());
            // Network info is nested, and the context encodes it through
            // NetworkConnectionInfoEncoder.
            context.add(networkConnectionInfoKey, logEvent.getNetworkConnectionInfo());
        }
    }

    /**
     * Writes a LogRequest's request time and uptime, client info, log source as both value and
     * name, its log events and its QoS tier.
     */
    static final class LogRequestEncoder implements ObjectEncoder {
        static final LogRequestEncoder INSTANCE;
        private static final FieldDescriptor clientInfoKey;
        private static final FieldDescriptor logEventKey;
        private static final FieldDescriptor logSourceKey;
        private static final FieldDescriptor logSourceNameKey;
        private static final FieldDescriptor qosTierKey;
        private static final FieldDescriptor requestTimeMsKey;
        private static final FieldDescriptor requestUptimeMsKey;

        static {
            requestTimeMsKey = FieldDescriptor.of("requestTimeMs");
            requestUptimeMsKey = FieldDescriptor.of("requestUptimeMs");
            clientInfoKey = FieldDescriptor.of("clientInfo");
            logSourceKey = FieldDescriptor.of("logSource");
            logSourceNameKey = FieldDescriptor.of("logSourceName");
            logEventKey = FieldDescriptor.of("logEvent");
            qosTierKey = FieldDescriptor.of("qosTier");
            INSTANCE = new LogRequestEncoder();
        }

        private LogRequestEncoder() {
        }

        /**
         * The casts require a LogRequest value and an ObjectEncoderContext, or they throw
         * ClassCastException.
         */
        public final void encode(Object value, Object encoderContext) throws IOException {
            LogRequest logRequest = (LogRequest) value;
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            context.add(requestTimeMsKey, logRequest.getRequestTimeMs());
            context.add(requestUptimeMsKey, logRequest.getRequestUptimeMs());
            // Client info is nested, and the context encodes it with ClientInfoEncoder, which in
            // turn nests the Android client info.
            context.add(clientInfoKey, logRequest.getClientInfo());
            context.add(logSourceKey, logRequest.getLogSource());
            context.add(logSourceNameKey, logRequest.getLogSourceName());
            // The events go to the context as a single value, and each nested LogEvent is encoded
            // through LogEventEncoder.
            context.add(logEventKey, logRequest.getLogEvent());
            context.add(qosTierKey, logRequest.getQosTier());
        }
    }

    /**
     * Writes the two fields of a NetworkConnectionInfo: network type and mobile subtype.
     */
    static final class NetworkConnectionInfoEncoder implements ObjectEncoder {
        static final NetworkConnectionInfoEncoder INSTANCE;
        private static final FieldDescriptor mobileSubtypeKey;
        private static final FieldDescriptor networkTypeKey;

        static {
            networkTypeKey = FieldDescriptor.of("networkType");
            mobileSubtypeKey = FieldDescriptor.of("mobileSubtype");
            INSTANCE = new NetworkConnectionInfoEncoder();
        }

        private NetworkConnectionInfoEncoder() {
        }

        /**
         * The casts require a NetworkConnectionInfo value and an ObjectEncoderContext, or they
         * throw ClassCastException.
         */
        public final void encode(Object value, Object encoderContext) throws IOException {
            NetworkConnectionInfo networkConnectionInfo = (NetworkConnectionInfo) value;
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            context.add(networkTypeKey, networkConnectionInfo.getNetworkType());
            context.add(mobileSubtypeKey, networkConnectionInfo.getMobileSubtype());
        }
    }
}
