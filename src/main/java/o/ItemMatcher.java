package o;


import com.fasterxml.jackson.databind.exc.MismatchedInputException;
/**
 * Three checks on the same MismatchedInputException, each answered independently.
 */
public interface ItemMatcher {
    boolean accepts(MismatchedInputException mismatchedInputException);

    boolean rejects(MismatchedInputException mismatchedInputException);

    boolean supports(MismatchedInputException mismatchedInputException);
}
