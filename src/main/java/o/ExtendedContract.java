/*
 * Interface that adds no members of its own to BaseContract.
 */
package o;

public interface ExtendedContract extends BaseContract {
}
