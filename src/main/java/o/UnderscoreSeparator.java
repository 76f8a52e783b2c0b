package o;

public final class UnderscoreSeparator extends CharSeparator {
  public UnderscoreSeparator() {
    // Passes the underscore character to CharSeparator.
    super('_');
  }
}
