/*
 * Tag policy covering i, em, cite and dfn; resolve delegates to the entry the context registry
 * returns for HandlerKey.
 */
package o;

import java.util.Arrays;
import java.util.Collection;

final public class ExplicitNamesTagPolicy extends TagPolicyBase {

  @Override
  public final Object resolve(
      TagContext tagContext, TagMode mode, Mutator mw) {
    EffectType atomEffectType =
        tagContext.registry.lookup(
            HandlerKey.class);
    // When nothing is registered, resolve yields null instead of delegating.
    if (atomEffectType == null) {
      return null;
    }
    return atomEffectType.handle(tagContext, mode);
  }

  @Override
  public final Collection<String> getTagNames() {
		return Arrays.asList(
        new String[] {"i", "em", "cite", "dfn"});
  }
}
