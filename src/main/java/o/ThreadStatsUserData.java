/*
 * A subtype of UserData that declares no members of its own.
 */
package o;

public interface ThreadStatsUserData extends UserData {
}
