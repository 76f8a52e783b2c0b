package o;


import io.reactivex.disposables.Disposable;
/**
 * Three checks on the same Disposable, each answered independently.
 */
public interface ItemMatcher {
    boolean accepts(Disposable mismatchedInputException);

    boolean rejects(Disposable mismatchedInputException);

    boolean supports(Disposable mismatchedInputException);
}
