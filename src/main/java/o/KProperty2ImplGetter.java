/*
 * Final generic observer that can only be made through its static factory; its three overrides
 * just call the superclass versions and stop further subclasses from overriding them.
 */
package o;

public final class KProperty2ImplGetter<V> extends ForEachWhileObserver<V> {
    @Override
    public final boolean native_onBookmarkMouseUpEvent(V value) {
        return super.native_onBookmarkMouseUpEvent(value);
    }

    /**
     * Each call returns a new instance, because the private constructor leaves this as the only
     * way to create one.
     */
    public static <V> KProperty2ImplGetter<V> ProtoBufTypeBuilder() {
        return new KProperty2ImplGetter<>();
    }

    @Override
    public final boolean ProtoBufTypeBuilder(PlatformRandom<? extends V> random) {
        return super.ProtoBufTypeBuilder(random);
    }

    private KProperty2ImplGetter() {
    }

    @Override
    public final boolean effectTypeIsVoIP(Throwable error) {
        return super.effectTypeIsVoIP(error);
    }
}
