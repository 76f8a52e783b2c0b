/*
 * Supplies a header model to whoever holds an implementer.
 */
package o;

public interface HeaderProvider {
    HeaderModel getHeader();
}
