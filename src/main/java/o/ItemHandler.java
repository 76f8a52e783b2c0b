package o;

/**
 * Single callback taking a MismatchedInputException, with no result.
 */
public interface ItemHandler {
    void handle(MismatchedInputException mismatchedInputException);
}
