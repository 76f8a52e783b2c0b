package o;

public interface ValueStreamProvider {
    /**
     * Reading this constant runs initialize once, when the interface is initialized. The value is
     * always true.
     */
    boolean INITIALIZED = initialize();

    static boolean initialize() {
        ValueStream.just(java.lang.Double.valueOf(1.0d));
        return true;
    }

    ValueStream<java.lang.Double> values();
}
