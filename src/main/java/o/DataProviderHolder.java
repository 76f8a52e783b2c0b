/*
 * Keeps one DataProvider, given at construction, in a final field with no accessor.
 */
package o;

public final class DataProviderHolder {
  private final DataProvider provider;

  public DataProviderHolder(DataProvider dataProvider) {
    this.provider = dataProvider;
  }
}
