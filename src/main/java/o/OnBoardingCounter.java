package o;

/**
 * Single-method interface exposing an integer count.
 */
public interface OnBoardingCounter {
    int getCount();
}
