/*
 * Declares a node that turns a listener and value into a result.
 */
package o;

public interface ElementProcessor extends o.BaseNode {
    Object processElement(UnhandledKeyListener listener, Object value);
}
