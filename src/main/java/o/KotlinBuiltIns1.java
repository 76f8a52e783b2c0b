/*
 * Observer that keeps only the latest value from onNext. onError clears that value, records the
 * error and then calls countDown.
 */
package o;

public final class KotlinBuiltIns1<T> extends onDataConnectionStateChanged<T> {
    @Override
    public final void onNext(T value) {
        this.ProtoBufTypeBuilder = value;
    }

    @Override
    public final void onError(Throwable error) {
        this.ProtoBufTypeBuilder = null;
        this.findIgnoreUnknownProperties = error;
        countDown();
    }
}
