package o;


import io.reactivex.disposables.Disposable;
/**
 * Three checks on the same Disposable, each answered independently.
 */
public interface ItemMatcher {
    boolean accepts(Disposable disposable);

    boolean rejects(Disposable disposable);

    boolean supports(Disposable disposable);
}
