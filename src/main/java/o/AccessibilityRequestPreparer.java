/*
 * Builds an AccessibilityRequest on demand from a Context, a String and an Integer pulled from
 * three injected providers. Each call asks all three providers again, and this class keeps no
 * earlier result.
 */
package o;

import android.content.Context;

public final class AccessibilityRequestPreparer implements getGetName<AccessibilityRequest> {
  private final containedTypeName<Context> contextProvider;
  private final containedTypeName<String> nameProvider;
  private final containedTypeName<Integer> intProvider;
  public AccessibilityRequestPreparer(containedTypeName<Context> context, containedTypeName<String> name, containedTypeName<Integer> value) {
    this.contextProvider=context;
    this.nameProvider=name;
    this.intProvider=value;
  }

  @Override
  public final Object BuiltInFictitiousFunctionClassFactory() {
    Context context=contextProvider.BuiltInFictitiousFunctionClassFactory();
    String name=nameProvider.BuiltInFictitiousFunctionClassFactory();
    // The Integer is unboxed here, so a null from the provider throws NullPointerException.
    int value=intProvider.BuiltInFictitiousFunctionClassFactory().intValue();
    return new AccessibilityRequest(context, name, value);
  }
}
