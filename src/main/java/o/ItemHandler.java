package o;


import io.reactivex.disposables.Disposable;
/**
 * Single callback taking a Disposable, with no result.
 */
public interface ItemHandler {
    void handle(Disposable disposable);
}
