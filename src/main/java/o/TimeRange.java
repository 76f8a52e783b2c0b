package o;

/**
 * <p>Struct to hold the information for a time range.
 *
 */
public final class TimeRange {

  /** Start of the range. */
  public long start;

  /** End of the range. */
  public long end;

}
