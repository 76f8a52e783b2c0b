/*
 * Supplies a factory whose create method returns the one shared Result instance, cast to the
 * requested type. Both the factory and the instance are single objects held in static fields.
 */
package o;

public final class Result<R> implements Receiver<R> {
    private static final ReceiverFactory<?> FACTORY = new Factory<>();
    static final Result<?> INSTANCE = new Result<>();

    public static <R> ReceiverFactory<R> factory() {
        return (ReceiverFactory<R>) FACTORY;
    }

    public static final class Factory<R> implements ReceiverFactory<R> {
        @Override
        public final Receiver<R> create() {
            return (Receiver<R>) Result.INSTANCE;
        }
    }
}
