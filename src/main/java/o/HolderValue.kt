/*
 * Returns the current state's value if it is a ValueHolder, otherwise null.
 */
package o

internal fun LayoutMeasurer.holderValue(): Any? {
    return (currentState() as? ValueHolder)?.value
}
