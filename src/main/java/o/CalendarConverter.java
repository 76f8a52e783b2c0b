/*
 * Holds one public static SharedTrack reference, readable and writable anywhere.
 */
package o;

public final class CalendarConverter {

    public static SharedTrack sharedTrack;
}
