package o;

import android.view.OrientationEventListener;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class KeepForSdkWithFieldsAndMethods {
    OrientationEventListener BuiltInFictitiousFunctionClassFactory;
    boolean ProtoBufTypeBuilder;
    Map<findIgnoreUnknownProperties, effectTypeIsVoIP> effectTypeIsVoIP;
    Object findIgnoreUnknownProperties;

    public final boolean effectTypeIsVoIP(Executor executor, findIgnoreUnknownProperties listener) {
        synchronized (this.findIgnoreUnknownProperties) {
            if (this.BuiltInFictitiousFunctionClassFactory.canDetectOrientation() || this.ProtoBufTypeBuilder) {
                this.effectTypeIsVoIP.put(listener, new effectTypeIsVoIP(listener, executor));
                this.BuiltInFictitiousFunctionClassFactory.enable();
                return true;
            }
        }
        return false;
    }

    public final void findIgnoreUnknownProperties(findIgnoreUnknownProperties listener) {
        synchronized (this.findIgnoreUnknownProperties) {
            effectTypeIsVoIP entry = this.effectTypeIsVoIP.get(listener);
            if (entry != null) {
                entry.native_onBookmarkMouseUpEvent.set(false);
                this.effectTypeIsVoIP.remove(listener);
            }
            if (this.effectTypeIsVoIP.isEmpty()) {
                this.BuiltInFictitiousFunctionClassFactory.disable();
            }
        }
    }

    public interface findIgnoreUnknownProperties {
    }

    static final class effectTypeIsVoIP {
        private final findIgnoreUnknownProperties findIgnoreUnknownProperties;
        private final Executor effectTypeIsVoIP;
        final AtomicBoolean native_onBookmarkMouseUpEvent;

        effectTypeIsVoIP(findIgnoreUnknownProperties listener, Executor executor) {
            this.findIgnoreUnknownProperties = listener;
            this.effectTypeIsVoIP = executor;
            this.native_onBookmarkMouseUpEvent = new AtomicBoolean(true);
        }
    }
}
