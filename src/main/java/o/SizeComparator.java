/*
 * Orders Sizes.Size values by feeding their fields pairwise, in a fixed sequence, into a
 * DefaultButtonElevationelevation3 chain and returning the chain's final result.
 */
package o;

import com.google.common.collect.NaturalOrdering;

import java.util.Comparator;

public final class SizeComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      // The raw Comparator accepts any objects, but anything other than Sizes.Size throws
      // ClassCastException here.
      Sizes.Size left = (Sizes.Size)first;
      Sizes.Size right = (Sizes.Size)second;
      // Fields go in as primary, secondary, tertiary, quaternary, quinary, order, hasName, hasTag.
      // Order alone also takes a value derived from NaturalOrdering, and secondary uses a
      // different chain method from the others.
      DefaultButtonElevationelevation3 chain = DefaultButtonElevationelevation3.findIgnoreUnknownProperties().ProtoBufTypeBuilder(left.primary, right.primary).findIgnoreUnknownProperties(left.secondary, right.secondary).ProtoBufTypeBuilder(left.tertiary, right.tertiary).ProtoBufTypeBuilder(left.quaternary, right.quaternary).ProtoBufTypeBuilder(left.quinary, right.quinary).effectTypeIsVoIP(left.order, right.order, NaturalOrdering.native_onBookmarkMouseUpEvent.effectTypeIsVoIP()).ProtoBufTypeBuilder(left.hasName, right.hasName).ProtoBufTypeBuilder(left.hasTag, right.hasTag);
      // the names only take part when the first entry has both flags set
      return (left.hasName && left.hasTag ? chain.findIgnoreUnknownProperties(left.name, right.name) : chain).native_onBookmarkMouseUpEvent();
   }
}
