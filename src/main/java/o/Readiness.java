/*
 * Reports whether something is ready and whether it has ended.
 */
package o;

public interface Readiness {

    boolean isReady();

    boolean isEnded();
}
