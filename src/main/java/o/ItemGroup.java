/*
 * Holds a fixed list of GroupItem entries together with a long value, and can be rebuilt from a
 * bundle through CREATOR. The constructor copies the given list into an ImmutableList, so later
 * changes to the caller's list do not reach the group. EMPTY is a shared instance with no items
 * and value 0. CREATOR reads the two fields under keys produced by CommonUtils.resolve.
 */
package o;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

public final class ItemGroup implements BundleConvertible {
  public final ImmutableList<GroupItem> items;
  public final long value;

  public static final ItemGroup EMPTY = new ItemGroup(ImmutableList.of(), 0L);

  private static final String itemsKey = (String) CommonUtils.resolve(new Object[] {Integer.valueOf(0)}, -1608005778, 1608005781, 0);
  private static final String valueKey = (String) CommonUtils.resolve(new Object[] {Integer.valueOf(1)}, -1608005778, 1608005781, 1);
  public static final BundleConvertible.Creator<ItemGroup> CREATOR;

  public ItemGroup(List<GroupItem> items, long value) {
    this.items = ImmutableList.copyOf(items);
    this.value = value;
  }

  static {
    CREATOR = bundle -> {
        ArrayList parcelableArrayList = bundle.getParcelableArrayList(itemsKey);
        ImmutableList list;
        // A bundle with no list under the items key still yields a group, with an empty item list
        // rather than null.
        if (parcelableArrayList == null) {
            list = ImmutableList.of();
        }

        else {
            list = BundleLists.fromBundleList(GroupItem.CREATOR, parcelableArrayList);
        }

        long storedValue = bundle.getLong(valueKey);
        return new ItemGroup(list, storedValue);
    };
  }
}
