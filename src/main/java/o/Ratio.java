package o;

/**
 * A ratio of a numerator and a denominator.
 */
public final class Ratio {

  private final long numerator;
  private final long denominator;

  /**
   * Creates a new instance.
   *
   * @param numerator the numerator
   * @param denominator the denominator
   */
  public Ratio(long numerator, long denominator) {
    this.numerator = numerator;
    this.denominator = denominator;
  }

  /**
   * Creates a new instance with a denominator of 10000. Decimal digits beyond the fourth are truncated.
   *
   * @param dividend the dividend
   */
  public Ratio(double dividend) {
    // The cast truncates toward zero: 1.23456 gives 12345/10000 and -0.00005 gives 0/10000.
    // Dividends above about 9.2e14 saturate at Long.MAX_VALUE.
    this((long) (dividend * 10000), 10000);
  }

  final long getNumerator() {
    return numerator;
  }

  final long getDenominator() {
    return denominator;
  }

  @Override
  public final String toString() {
    return new java.lang.StringBuilder()
            .append(numerator)
            .append("/")
            .append(denominator)
            .toString();
  }
}
