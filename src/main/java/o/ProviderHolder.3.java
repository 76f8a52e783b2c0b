package o;

public final class ProviderHolder {
  /**
   * Set once at construction and never reassigned.
   */
  private final DataProvider provider;

  public ProviderHolder(DataProvider dataProvider) {
    this.provider = dataProvider;
  }
}
