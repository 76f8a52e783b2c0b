/*
 * Callback that turns a DescribedItem into a String description.
 */
package o;

public interface ItemDescriber {
    String describe(DescribedItem item);
}
