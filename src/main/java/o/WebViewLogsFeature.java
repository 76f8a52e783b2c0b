/*
 * Passes every dispatched event to events and routes two event kinds to handler. An event of the
 * ProtoBufTypeBuilder kind goes to handler.native_onBookmarkMouseUpEvent. One of the
 * native_onBookmarkMouseUpEvent kind sends its findIgnoreUnknownProperties field to
 * handler.effectTypeIsVoIP. Other events only reach events.
 */
package o;

public final class WebViewLogsFeature implements LazyClassReceiverParameterDescriptor {
    private final CrashlyticsNativeComponentDeferredProxyExternalSyntheticLambda0<LazyClassReceiverParameterDescriptor.findIgnoreUnknownProperties> events = new CrashlyticsNativeComponentDeferredProxyExternalSyntheticLambda0<>();
    private final KProperty2ImplGetter<LazyClassReceiverParameterDescriptor.findIgnoreUnknownProperties.ProtoBufTypeBuilder> handler = KProperty2ImplGetter.ProtoBufTypeBuilder();

    public WebViewLogsFeature() {
        // Field initializers run before this body, so events and handler exist when this initial
        // event is dispatched ahead of any caller's.
        dispatch(LazyClassReceiverParameterDescriptor.effectTypeIsVoIP);
    }

    public final void dispatch(LazyClassReceiverParameterDescriptor.findIgnoreUnknownProperties event) {
        this.events.BuiltInFictitiousFunctionClassFactory(event);
        if (event instanceof LazyClassReceiverParameterDescriptor.findIgnoreUnknownProperties.ProtoBufTypeBuilder) {
            this.handler.native_onBookmarkMouseUpEvent((LazyClassReceiverParameterDescriptor.findIgnoreUnknownProperties.ProtoBufTypeBuilder) event);
        } else if (event instanceof LazyClassReceiverParameterDescriptor.findIgnoreUnknownProperties.native_onBookmarkMouseUpEvent) {
            this.handler.effectTypeIsVoIP(((LazyClassReceiverParameterDescriptor.findIgnoreUnknownProperties.native_onBookmarkMouseUpEvent) event).findIgnoreUnknownProperties);
        }
    }
}
