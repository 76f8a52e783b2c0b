/*
 * Holds one Firebase Provider in a public final field.
 */
package o;

import com.google.firebase.inject.Provider;

public class ProviderHolder {
  public final Provider provider;

  public ProviderHolder(Provider provider) {
    this.provider = provider;
  }
}
