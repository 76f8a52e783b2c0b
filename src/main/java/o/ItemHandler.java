package o;


import com.fasterxml.jackson.databind.exc.MismatchedInputException;
/**
 * Single callback taking a MismatchedInputException, with no result.
 */
public interface ItemHandler {
    void handle(MismatchedInputException mismatchedInputException);
}
