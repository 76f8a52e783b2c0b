/*
 * Combines BaseContract and ExtraContract into one type, adding no members.
 */
package app;

public interface CompositeContract extends BaseContract, ExtraContract {
}
